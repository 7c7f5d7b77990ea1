package textcompat

import android.icu.text.DecimalFormatSymbols
import android.text.PrecomputedText
import android.widget.TextView

object TextViewApi28 {
    @JvmStatic fun setFirstBaselineToTopHeight(textView: TextView, height: Int) {
        textView.firstBaselineToTopHeight = height
    }

    @JvmStatic fun textMetricsParams(textView: TextView): PrecomputedText.Params = textView.textMetricsParams

    @JvmStatic fun digitStrings(symbols: DecimalFormatSymbols): Array<String> = symbols.digitStrings
}
