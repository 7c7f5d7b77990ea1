package regex;

/** kotlin.text's startsWith as the Java copies call it. */
public final class StringUtil {
    public static boolean isMatch(final String value, final String prefix) {
        return value.startsWith(prefix);
    }
}
