package I3;

/** Adapter under the minified name: the Kotlin function type Function0, which a class implementing it stays. */
public interface a_2 extends kotlin.jvm.functions.Function0 {
}
