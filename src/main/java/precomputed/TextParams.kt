package precomputed

typealias TextParams = androidx.core.text.PrecomputedTextCompat.Params
