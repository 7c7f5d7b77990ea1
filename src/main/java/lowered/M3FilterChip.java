/*
 * Forwards lowered calls to material3's FilterChip with every argument unchanged, including two
 * $changed words and the $default mask. The call is direct, so the library's parameter list is
 * checked at compile time rather than at class initialisation.
 */
package lowered;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Bridge from lowered code to material3 FilterChip, in the library's argument order, then $changed, $changed1, $default. */
public final class M3FilterChip {
    public static void FilterChip(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled,
            Function2 leadingIcon, Function2 trailingIcon, Shape shape, SelectableChipColors colors, SelectableChipElevation elevation,
            BorderStroke border, MutableInteractionSource interactionSource, Composer composer, int changed, int changed1,
            int defaults) {
        // selected comes first and label third, as in the library; reordering here would shift the
        // mask bits onto the wrong parameters.
        ChipKt.FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border,
            interactionSource, composer, changed, changed1, defaults);
    }
}
