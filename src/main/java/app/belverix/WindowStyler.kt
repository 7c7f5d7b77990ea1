/*
 * When the hook is applied, passes the window's layout attributes to WindowUtils.applyAttributes.
 */
package app.belverix

import android.view.Window

class WindowStyler : WindowHook() {

    override fun apply(window: Window) {
        WindowUtils.applyAttributes(window.attributes)
    }
}
