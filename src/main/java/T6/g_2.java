package T6;

/** The two-string value StateResetAction kind 8 stores: both parts empty. */
public final class g_2 {
    public final String first;
    public final String second;

    public g_2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
