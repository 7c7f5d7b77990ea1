package keys

import app.bridge.ProotRunner
import app.ssh.SshKey
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** The SSH keys in the guest's /root/.ssh: each private key file, with its .pub text when present. */
class SshKeyStore(private val runner: ProotRunner) {
    val keys = MutableStateFlow<List<SshKey>>(emptyList())

    fun keysDir(): File = runner.guestFile("/root/.ssh")
    fun keyDir(): File = keysDir()

    fun refresh() {
        val files = keysDir().listFiles().orEmpty()
        keys.value = files.filter { it.isFile && it.name !in notKeys && !it.name.endsWith(".pub") }
            .sortedWith(app.assistant.OrderComparator(1))
            .map { f -> SshKey(f.name, File(f.path + ".pub").takeIf { it.exists() }?.readText()?.trim()) }
    }

    fun reload() = refresh()

    companion object {
        private val notKeys = setOf("authorized_keys", "known_hosts", "known_hosts.old", "config", "environment", "brterminal_hosts")

        /** Keeps letters, digits, dot, dash and underscore; anything else becomes "_" and a leading dot is dropped. */
        fun safeFileName(name: String): String =
            name.replace(Regex("[^A-Za-z0-9._-]"), "_").trimStart('.').ifEmpty { "key" }
    }
}
