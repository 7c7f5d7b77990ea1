/*
 * Forwards lowered calls to material3's Switch, keeping every argument in the library's order so
 * the $changed and $default bits stay on their parameters. checked comes first and onCheckedChange
 * second, each passed as given.
 */
package lowered;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** material3 Switch for lowered callers: $changed and $default pass through. */
public final class M3Switch {
    public static void Switch(boolean checked, Function1 onCheckedChange, Modifier modifier, Function2 thumbContent,
            boolean enabled, SwitchColors colors, MutableInteractionSource interactionSource, Composer composer,
            int changed, int defaults) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer,
                changed, defaults);
    }
}
