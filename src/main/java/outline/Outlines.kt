package outline

object Outlines {
    @JvmStatic fun divideAndAdd(high: Int, low: Int, divisor: Int, base: Int): Int = (high - low) / divisor + base
}
