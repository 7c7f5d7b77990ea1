/*
 * Receives calls from the editor page's JavaScript and reposts each one to the main handler, since
 * WebView invokes JavascriptInterface methods on a background thread.
 */
package app.ui

import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.events.SaveRunnable
import app.sync.ReadyRunnable

class EditorJsBridge(
    private val mainHandler: Handler,
    private val webView: WebView,
    private val hostName: String,
    private val userName: String,
    private val onChangeCallback: (Boolean) -> Unit,
    private val onSaveCallback: (String) -> Unit
) {
    /**
     * Each method returns the Boolean from post, which is false when the message could not be
     * queued.
     */
    @JavascriptInterface
    fun onReady() = mainHandler.post(ReadyRunnable(webView, hostName, userName, 1))

    @JavascriptInterface
    fun onChange(dirty: Boolean) = mainHandler.post { onChangeCallback(dirty) }

    @JavascriptInterface
    fun onSave(text: String) = mainHandler.post(SaveRunnable(onSaveCallback, 9, text))
}
