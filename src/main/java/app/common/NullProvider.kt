/*
 * A no-argument function object whose every call returns null.
 */
package app.common

object NullProvider : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
