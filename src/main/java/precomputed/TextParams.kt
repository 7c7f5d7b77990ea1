package precomputed

import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.core.text.PrecomputedTextCompat

typealias TextParams = PrecomputedTextCompat.Params

/** The text metrics params of a paint, direction, break strategy and hyphenation frequency. */
fun TextParams(paint: TextPaint, direction: TextDirectionHeuristic, breakStrategy: Int, hyphenationFrequency: Int): TextParams =
    PrecomputedTextCompat.Params.Builder(paint).setTextDirection(direction).setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency).build()
