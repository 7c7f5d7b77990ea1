/*
 * Remembers a LazyListState that starts at the first item with no scroll offset.
 */
package lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;

/** rememberLazyListState() for lowered callers. */
public final class ListStates {
    public static LazyListState remember(Composer composer) {
        // The final 3 marks both index and offset as defaulted; the 0 before the composer is the
        // changed mask.
        return LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
    }
}
