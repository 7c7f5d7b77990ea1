package I3;

/** Adapter under the minified name: the Kotlin function type Function2, which a class implementing it stays. */
public interface e_2 extends kotlin.jvm.functions.Function2 {
}
