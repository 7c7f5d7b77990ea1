package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.M3Switch

/**
 * Switch under its minified name. The minified call carries no $default mask, and passes placeholders
 * (null modifier, thumb, colours, source, enabled = false) for the parameters it leaves at their defaults.
 */
object a_2 {
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, thumbContent: Function2<*, *, *>?,
        enabled: Boolean, colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) = M3Switch.Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer, changed, 0b1111100)
}
