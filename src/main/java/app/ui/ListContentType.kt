package app.ui

/** A lazy list's content-type lambda: checks the index against [items] and gives no content type. */
class ListContentType(val kind: Int, val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = p1 as Number
        // Non-Number input throws ClassCastException; an out-of-range index throws
        // IndexOutOfBoundsException.
        items[index.toInt()]
        return null
    }
}
