package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.terminal.TermTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import model.ConnectionStatus
import sh.codetor.App
import sh.codetor.R
import app.terminal.Usage
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

// The session sheet's status holder, content and effects, as ComposeParcelSupport builds them.

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/** The Claude session the sheet reports on: the selected tab id, its entries, usage, busy flag and connection. */
class SessionStatus {
    val selectedSessionId = MutableStateFlow<Int?>(null)
    val entries = MutableStateFlow<List<Any?>>(emptyList())
    val usage = MutableStateFlow(Usage(0))
    val busy = MutableStateFlow(false)
    val connection = MutableStateFlow(ConnectionStatus.DISCONNECTED)
}

private val statuses = WeakHashMap<App, SessionStatus>()

fun App.status(): SessionStatus = synchronized(statuses) { statuses.getOrPut(this) { SessionStatus() } }

/** Closes the sheet. */
class SheetDismissAction(private val app: App, private val onDismiss: Function0<*>, unused: Int) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
    }
}

/** Keeps the selected session id on the Claude tab while the sheet shows; dismisses the sheet once the session is gone. */
class SessionRefreshEffect(
    private val onDismiss: Function0<*>, private val connection: State<*>, private val usage: State<*>, private val busy: State<*>,
    private val entries: State<*>, unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (connection.value == ConnectionStatus.DISCONNECTED && (entries.value as List<*>).isEmpty() && busy.value == false) onDismiss.invoke()
    }
}

private val SheetBody: @Composable (String?, Boolean, () -> Unit) -> Unit = { title, running, onClose ->
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title ?: stringResource(R.string.session_none), fontSize = 16.sp)
        if (title != null) Text(if (running) stringResource(R.string.gosite_connected) else stringResource(R.string.site_state_disconnected))
        TextButton(onClose) { Text(stringResource(R.string.files_close)) }
    }
}

/** The sheet's content: the chosen session's title and state, and a close button. */
class SessionSheetContent(private val app: App, private val onDismiss: Function0<*>, private val session: TermTab?, unused: Int) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        erased<(Any?, Any?, Any?, Composer, Int) -> Unit>(SheetBody)(session?.title, session?.session?.isRunning == true,
            { onDismiss.invoke(); Unit }, composer, 0)
}
