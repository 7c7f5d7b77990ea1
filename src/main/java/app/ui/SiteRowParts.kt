package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The site row's launcher under the name the row uses, as the click lambda it passes. */
@Suppress("UNCHECKED_CAST")
fun KLaunchCoroutineAction(scope: CoroutineScope, tunnels: TunnelManager, site: app.site.Site, kind: Int): () -> Unit =
    LaunchCoroutineAction(scope, tunnels, site, kind) as () -> Unit

/** A small muted line under a row's title. */
@Composable
fun CaptionText(text: String) {
    Text(text, color = ThemeColors.Muted, fontSize = 12.sp)
}

object IconSource {
    fun server() = Icons.Filled.Dns
}

/** Sets up the named tunnel for the sites with a hostname; the outcome goes to the row's states. */
class ShareAction(
    private val tunnels: TunnelManager,
    private val scope: CoroutineScope,
    private val success: MutableState<*>,
    private val message: MutableState<*>,
    private val busy: MutableState<*>,
    private val counter: MutableIntState,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (busy as MutableState<Boolean>).value = true
        scope.launch {
            ResultUpdateCoroutine({ tunnels.setupNamedTunnel() }, success as MutableState<Boolean?>, message as MutableState<String>, busy, counter)()
        }
    }
}
