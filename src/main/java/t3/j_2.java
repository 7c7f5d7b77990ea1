package t3;

/** Under the minified name: a boxed kotlin.Result holding [value]. */
public final class j_2 {
    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }
}
