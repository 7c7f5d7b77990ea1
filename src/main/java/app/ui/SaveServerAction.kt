package app.ui

import androidx.compose.runtime.MutableState
import app.ssh.Server
import java.util.UUID

/** Save click of the server form: a Server from the six field states (keeping the edited server's id), handed to action. */
class SaveServerAction(
    private val action: (Server) -> Unit,
    private val server: Server?,
    private val name: MutableState<String>,
    private val host: MutableState<String>,
    private val port: MutableState<String>,
    private val user: MutableState<String>,
    private val keyName: MutableState<String>,
    private val extraArgs: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        action(Server(server?.id ?: UUID.randomUUID().toString(), name.value, host.value,
            port.value.toIntOrNull() ?: 22, user.value, keyName.value, extraArgs.value))
    }
}
