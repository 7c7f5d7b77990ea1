/*
 * Throws IllegalArgumentException unless both size and step are greater than zero.
 */
package app.ui

object WindowChecks {
    @JvmStatic fun check(size: Int, step: Int) = require(size > 0 && step > 0) {
        if (size != step) "Both size $size and step $step must be greater than zero." else "size $size must be greater than zero."
    }
}
