package app.belverix

import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback

/** OnBackPressedDispatcher's stack: callbacks in the order added, the one whose back gesture is in progress. */
class BackCallbackStack {
    val callbacks = ArrayDeque<OnBackPressedCallback>()
    var current: OnBackPressedCallback? = null

    fun invokeCurrent() {
        val callback = current ?: callbacks.lastOrNull { it.isEnabled }
        current = null
        callback?.handleOnBackPressed()
    }

    fun clearCurrent() {
        val callback = current ?: callbacks.lastOrNull { it.isEnabled }
        current = null
        callback?.handleOnBackCancelled()
    }
}

/** EdgeToEdge's per-API step on a window. */
abstract class WindowHook {
    abstract fun apply(window: Window)
}

object WindowUtils {
    /** Lets the window draw into the display cutout on the short edges (EdgeToEdgeApi28). */
    fun applyAttributes(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
