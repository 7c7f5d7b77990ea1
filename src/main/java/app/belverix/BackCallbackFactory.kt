/*
 * Creates platform back callbacks from a Kotlin lambda and registers or unregisters them on an
 * OnBackInvokedDispatcher, keeping the platform types out of callers' signatures.
 */
package app.belverix

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object BackCallbackFactory {
    fun createCallback(onInvoked: () -> Unit): OnBackInvokedCallback {
        return OnBackInvokedCallback { onInvoked() }
    }

    /**
     * Dispatcher and callback arrive as Any and are cast here, so a wrong argument fails with
     * ClassCastException at call time.
     */
    fun registerCallback(
        dispatcher: Any,
        priority: Int,
        callback: Any,
    ) {
        (dispatcher as OnBackInvokedDispatcher)
            .registerOnBackInvokedCallback(
                priority,
                callback as OnBackInvokedCallback,
            )
    }

    fun unregisterCallback(
        dispatcher: Any,
        callback: Any,
    ) {
        (dispatcher as OnBackInvokedDispatcher)
            .unregisterOnBackInvokedCallback(
                callback as OnBackInvokedCallback,
            )
    }
}
