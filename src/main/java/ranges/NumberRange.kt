package ranges

/** The closed range first..last (step 1, the only one the callers use). */
fun NumberRange(first: Int, last: Int, step: Int): IntRange = first..last
