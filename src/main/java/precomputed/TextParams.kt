package precomputed

import android.text.PrecomputedText
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.core.text.PrecomputedTextCompat

// PrecomputedTextCompat.Params made from the platform's params, or from a text paint, direction, break strategy and
// hyphenation frequency (a typealias would clash with the class's own constructors).
fun TextParams(params: PrecomputedText.Params): PrecomputedTextCompat.Params = PrecomputedTextCompat.Params(params)

fun TextParams(paint: TextPaint, direction: TextDirectionHeuristic, breakStrategy: Int, hyphenationFrequency: Int): PrecomputedTextCompat.Params =
    PrecomputedTextCompat.Params.Builder(paint).setTextDirection(direction).setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency).build()
