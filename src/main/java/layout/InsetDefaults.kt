package layout

import androidx.compose.foundation.layout.PaddingValues

/** The zero PaddingValues. */
object InsetDefaults {
    @JvmField val DEFAULT: PaddingValues = PaddingValues()
}
