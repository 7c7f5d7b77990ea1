/*
 * Forwards Spacer calls from lowered code to foundation-layout's Spacer, passing modifier,
 * composer and $changed through unchanged.
 */
package lowered;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** foundation-layout Spacer for lowered callers. */
public final class Spacer {
    public static void Spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
