package Q3;

import kotlin.text.StringsKt;

/** Adapter under the minified name: kotlin.text string helpers. */
public final class l_2 {
    public static boolean n0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static String D0(int n, String s) {
        return StringsKt.take(s, n);
    }
}
