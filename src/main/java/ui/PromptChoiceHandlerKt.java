package ui;

/** kotlin.comparisons' compareValues as the Java copies call it (null first). */
public final class PromptChoiceHandlerKt {
    public static int compareNullable(final Comparable a, final Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
