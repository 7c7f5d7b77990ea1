/*
 * Groups a lock object, a pending flag and an untyped callback list.
 */
package app.belverix

import java.util.concurrent.Executor

class LockedQueue(executor: Executor, status: () -> Unit) {
    val lock = Any()
    var pending: Boolean = false
    val callbacks = ArrayList<Any>()
}
