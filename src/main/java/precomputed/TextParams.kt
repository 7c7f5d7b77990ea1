package precomputed

import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.core.text.PrecomputedTextCompat

// PrecomputedTextCompat.Params made from a text paint, direction, break strategy and hyphenation frequency.
fun TextParams(paint: TextPaint, direction: TextDirectionHeuristic, breakStrategy: Int, hyphenationFrequency: Int): PrecomputedTextCompat.Params =
    PrecomputedTextCompat.Params.Builder(paint).setTextDirection(direction).setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency).build()
