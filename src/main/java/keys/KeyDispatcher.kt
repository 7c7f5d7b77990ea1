package keys

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The per-view record of unhandled-key dispatch kept below API 28. */
class UnhandledKeyTracker {
    var viewsWithHandlers: WeakHashMap<View, Boolean>? = null
    var capturedKeys: SparseArray<WeakReference<View>>? = null
    var lastEvent: WeakReference<KeyEvent>? = null
}

object ViewKeys {
    /** Offers the key to the view's unhandled-key listeners; false without a view. */
    @JvmStatic fun dispatchUnhandledKey(view: View?, event: KeyEvent): Boolean =
        view != null && dispatch.invoke(null, view, event) as Boolean

    private val dispatch = ViewCompat::class.java
        .getDeclaredMethod("dispatchUnhandledKeyEventBeforeCallback", View::class.java, KeyEvent::class.java)
        .apply { isAccessible = true }
}
