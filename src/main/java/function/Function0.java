package function;

/** Adapter under the invented name: kotlin.jvm.functions.Function0. */
public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
