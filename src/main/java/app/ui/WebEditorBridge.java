/*
 * Runs JavaScript in the editor's WebView when one is set, and does nothing while webView is null.
 * The script's result is discarded because no callback is passed. The field is read once into a
 * local, so the null check and the call use the same reference.
 */
package app.ui;

import android.webkit.WebView;

public final class WebEditorBridge {
    public WebView webView;

    public final void runScript(String js) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.evaluateJavascript(js, null);
        }
    }
}
