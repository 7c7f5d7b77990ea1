package L

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** material3's indeterminate CircularProgressIndicator under its minified name. */
object b2_2 {
    /** Lowered form, arguments in the order its callers pass them; [defaults] 31 leaves all five parameters at the library's defaults. */
    @JvmStatic
    fun a(strokeWidth: Float, strokeCap: Int, changed: Int, defaults: Int, color: Long, trackColor: Long, composer: Composer, modifier: Modifier?) =
        lowered.M3ProgressIndicator.CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)

    @Composable
    fun a() = CircularProgressIndicator()
}
