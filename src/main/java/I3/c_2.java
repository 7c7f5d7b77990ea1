package I3;

/** Adapter under the minified name: the Kotlin function type Function1, which a class implementing it stays. */
public interface c_2 extends kotlin.jvm.functions.Function1 {
}
