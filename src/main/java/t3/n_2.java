package t3;

/** Adapter under the minified name: kotlin.Unit. */
public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
