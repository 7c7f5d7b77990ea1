package app.ui;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

/** Screen pieces for lowered callers. */
public final class ScreenHelpers {
    /** A LazyColumn with the given items and the library's defaults for everything else. */
    public static void contentSection(Function1 content, Composer composer, int changed) {
        LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, content, composer, 0, 0xFF);
    }
}
