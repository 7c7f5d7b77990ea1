package t3;

/** A boxed kotlin.Result holding [value]. */
public final class j_2 {
    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }
}
