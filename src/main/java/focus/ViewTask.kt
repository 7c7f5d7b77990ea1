package focus

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for [view], posted once its window has focus (core's SoftwareKeyboardControllerCompat). */
class ViewTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
