package function;

/** Adapter under the invented name: kotlin.jvm.functions.Function2. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
