package app.compat

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import androidx.core.internal.view.SupportMenuItem
import app.assistant.StatusReceiver
import androidx.collection.SimpleArrayMap
import host.ServiceHost
import menuview.MenuItemAdapter

/**
 * Base shared by several hosts: the meaning of state and subject depends on which constructor was
 * used, and each method below assumes the matching one.
 */
abstract class ReceiverHost {
    // Range buffer, owning host or wrapper cache, depending on the constructor used.
    @JvmField
    var state: Any? = null

    // Context, registered receiver or text, depending on the constructor used.
    @JvmField
    var subject: Any? = null

    constructor(context: Context) {
        this.subject = context
    }

    constructor() {
        this.state = IntArray(2)
    }

    constructor(host: ServiceHost) {
        this.state = host
    }

    constructor(flags: Int)

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * ignored, so calling this twice is harmless.
     */
    fun cleanup() {
        val receiver = subject as StatusReceiver?
        if (receiver != null) {
            try {
                (state as ServiceHost).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // the receiver was not registered
            }
            // Clearing the receiver makes register() create a new one next time.
            subject = null
        }
    }

    abstract fun createFilter(): IntentFilter

    abstract fun forward(input: LongArray, output: LongArray)

    abstract fun backward(input: LongArray, output: LongArray)

    abstract fun getRowsFor(index: Int): IntArray?

    abstract fun count(): Int

    // Returns a cached wrapper for support menu items, creating it on first use.
    fun wrapMenuItem(item: MenuItem?): MenuItem? {
        var result = item
        if (item is SupportMenuItem) {
            // The cache is created on first use. Items that are not SupportMenuItem are returned
            // unchanged.
            if (state as SimpleArrayMap<Any?, Any?>? == null) {
                state = SimpleArrayMap<Any?, Any?>(0)
            }
            result = (state as SimpleArrayMap<Any?, Any?>).get(item) as MenuItem?
            if (result == null) {
                result = MenuItemAdapter(subject as Context, item)
                (state as SimpleArrayMap<Any?, Any?>).put(item, result)
            }
        }
        return result
    }

    // Fills the shared range buffer, or returns null for an empty or invalid range.
    fun rangeOf(start: Int, end: Int): IntArray? {
        // The same two-element buffer is returned on every call, so read it before the next call.
        // For example, (3, 7) gives [3, 7], while (5, 5) gives null.
        if (start >= 0 && end >= 0 && start != end) {
            val range = state as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    fun getText(): String {
        val text = subject as String?
        if (text == null) {
            // Missing text fails the same way as an unset lateinit property.
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    abstract fun refresh()

    abstract fun getRowsBefore(index: Int): IntArray?

    fun register() {
        // Unregistering first means the receiver is never registered twice. A filter with no
        // actions leaves nothing registered.
        cleanup()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (subject as StatusReceiver? == null) {
            subject = StatusReceiver(this, 1)
        }
        (state as ServiceHost).context.registerReceiver(subject as StatusReceiver, filter)
    }
}
