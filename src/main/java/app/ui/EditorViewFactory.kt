/*
 * Builds either the editor WebView or the host list rows, reading its untyped constructor fields
 * differently per kind, as their trailing comments pair up. For kind 0 the argument is a Context,
 * and the result is a WebView wired to the JavaScript bridge and registered on the editor
 * controller. For any other kind the argument is a LazyListScope that receives a header, the mesh
 * list, host rows, the trusted hosts card and a footer.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.bridge.Definition
import app.navigation.Navigator
import sh.codetor.App
import java.io.File

// Kind 0 builds the editor WebView, any other kind fills the host list.
class EditorViewFactory(
    private val holder: Any?,          // editor controller or coroutine scope
    private val handler: Any?,         // main handler or app
    private val state: Any?,           // host name or hosts state
    private val extra: Any?,           // user name or context
    private val callback: Any?,        // change callback or host action
    private val extraState: Any?,      // save callback or state
    private val file: Any?,            // asset directory or state
    private val kind: Int
): (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> WebView(arg as Context).apply {
            val mainHandler = handler as Handler
            val hostName = state as String
            val userName = extra as String
            val onChange = callback as (Boolean) -> Unit
            val onSave = extraState as (String) -> Unit
            val assetLoader = file as File
            // -1 for both sides is MATCH_PARENT, so the view fills its container.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            settings.javaScriptEnabled = true
            // Script is needed for the bridge, while file: and content: URLs stay blocked.
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            setBackgroundColor(Color.parseColor("#0B0E13"))

            // Added before loadUrl so the first page already sees the BrtEditor object.
            addJavascriptInterface(EditorJsBridge(mainHandler, this, hostName, userName, onChange, onSave), "BrtEditor")

            webViewClient = AssetWebViewClient(assetLoader)

            (holder as EditorController).webView = this
            // Loading starts last, after the client, the bridge and the controller link are in
            // place.
            loadUrl("https://appassets.androidplatform.net/index.html")
        }
        else -> with(arg as LazyListScope) {
            val hostState = holder as Navigator
            val app = handler as App
            item(content = HostListSections.header)
            item { MeshList(hostState, app) }
            val hosts = state as MutableState<List<Definition>>
            // The empty note is added only when there are no hosts, and then the items call adds
            // nothing.
            if (hosts.value.isEmpty()) item(content = HostListSections.emptyNote)
            val list = hosts.value

            // Host ids key the rows, so each row keeps its state when the list reorders.
            items(list, key = { it.id }) { host ->
                ItemPageRenderer(host, extra as Context, callback as (Any?, Any?) -> Unit, hostState, app, extraState as MutableState<Any?>, file as MutableState<Any?>)
            }
            item { TrustedHostsCard(app) }
            item(content = HostListSections.footer)
        }
    }
}
