package app.predicates

/** Returns whether its argument is null. */
object NullCheckPredicate : (Any?) -> Any? {
    /**
     * Returns a Boolean typed as Any? to fit the function signature.
     */
    override fun invoke(p1: Any?): Any? = p1 == null
}
