/*
 * Packs many unrelated one-argument lambdas into one Function1 class, with the body chosen by the
 * integer kind fixed at construction. Each branch casts its argument to the type it expects, so a
 * wrong argument type throws ClassCastException.
 */
package app.assistant

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bridge.Definition
import app.editor.RemoteEntry
import app.setup2.licenses
import app.site.Site
import app.ssh.Server
import app.ssh.Snippet
import app.ssh.SshKey
import app.ui.AppFonts
import app.ui.ComposableScreens
import app.ui.Coroutines
import app.ui.ThemeColors
import util.shellQuote
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

/** Several one-argument lambdas sharing one class; [kind] selects the body. */
internal class LambdaSwitch(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds with no branch reach else and return Unit, as do kinds 14 and 26.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> (p0 as JSONObject).optString("text")
        1 -> (p0 as Server).let { listOf(it.name, it.host) }
        // This is a safe cast, so it gives null when the context object is not itself a
        // dispatcher.
        3 -> (p0 as CoroutineContext) as? CoroutineDispatcher
        // Formats one byte as two lowercase hex digits, and a negative byte prints unsigned, so -1
        // gives ff.
        4 -> "%02x".format(p0 as Byte)
        5 -> "%02x".format(p0 as Byte)
        // True for non-directories, so sorting by this value puts directories first.
        6 -> !(p0 as RemoteEntry).isDir
        7 -> (p0 as RemoteEntry).name.lowercase()
        8 -> "nameserver " + (p0 as String) + "\n"
        9 -> (p0 as Definition).id
        10 -> "%02x".format(p0 as Byte)
        // Builds one shell line for the site's hostname, quoted for the shell. The line discards
        // the command's output and prints FAIL: plus the hostname on a non-zero exit, and its
        // trailing semicolon lets several lines be joined.
        11 -> (p0 as Site).let { s -> val h = s.hostname; "cloudflared tunnel route dns --overwrite-dns brterminal-sites ${h.shellQuote()} >/dev/null 2>&1 || echo FAIL:${h.shellQuote()};" }
        // The string must be non-empty, because first() throws on empty input.
        12 -> (p0 as String).first().toString().uppercase()
        13 -> (p0 as TextStyle).copy(fontFamily = AppFonts.fontFamily, letterSpacing = 0.sp)
        // Dot grid background
        14 -> (p0 as DrawScope).let { d ->
            val step = d.run { 22.dp.toPx() }
            val radius = d.run { 0.9.dp.toPx() }
            var y = step / 2f
            while (y < d.size.height) {
                var x = step / 2f
                while (x < d.size.width) {
                    d.drawCircle(color = ThemeColors.dotColor, radius = radius, center = Offset(x, y))
                    x += step
                }
                y += step
            }
        }
        16 -> (p0 as LazyListScope).item(content = ComposableScreens.screenI)
        17 -> (p0 as LazyListScope).item(content = ComposableScreens.screenK)
        18 -> (p0 as LazyListScope).item(content = ComposableScreens.screenN)
        // Adds one row per entry in licenses.
        19 -> (p0 as LazyListScope).items(licenses.size, itemContent = ComposableScreens.screenR)
        20 -> (p0 as LazyListScope).item(content = ComposableScreens.screenA)
        21 -> (p0 as LazyListScope).item(content = ComposableScreens.screenC)
        22 -> (p0 as LazyListScope).item(content = ComposableScreens.screenE)
        23 -> (p0 as LazyListScope).item(content = ComposableScreens.screenG)
        24 -> (p0 as RemoteEntry).path
        25 -> (p0 as SshKey).name
        26 -> {}
        // Int.MIN_VALUE negates to itself by overflow.
        27 -> -(p0 as Int)
        28 -> -(p0 as Int)
        else -> {}
    }
}
