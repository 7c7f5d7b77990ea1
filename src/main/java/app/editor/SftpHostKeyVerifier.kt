package app.editor

import java.io.File
import java.security.PublicKey
import net.schmizz.sshj.common.KeyType
import net.schmizz.sshj.transport.verification.OpenSSHKnownHosts

/**
 * Host keys kept in [file] as the app's ssh does it (accept-new): a host seen for the first time is
 * trusted and its key written down; a known host showing another key is refused.
 */
class SftpHostKeyVerifier(file: File) : OpenSSHKnownHosts(file) {
    override fun hostKeyUnverifiableAction(hostname: String, key: PublicKey): Boolean {
        val entry = HostEntry(null, hostname, KeyType.fromKey(key), key)
        entries().add(entry)
        write(entry)
        return true
    }
}
