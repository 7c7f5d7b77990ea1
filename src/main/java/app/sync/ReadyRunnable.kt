package app.sync

import android.webkit.WebView
import org.json.JSONObject

/** Posted by the editor's JS bridge once the page is ready: opens the file [name] in language [language] there. */
class ReadyRunnable(private val webView: WebView, private val name: String, private val language: String, private val kind: Int) : Runnable {
    override fun run() = webView.evaluateJavascript("brt.open(${JSONObject.quote(name)}, ${JSONObject.quote(language)})", null)
}
