package app.sshd

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Provider

// pełny BouncyCastle pod nazwą „BCSSH” dla sshj
class SshBouncyCastleProvider : Provider("BCSSH", 1.79, "BouncyCastle (full) for sshj") {
    init {
        // Copies every algorithm entry of a fresh BouncyCastleProvider, so this provider offers
        // the same services under the name BCSSH.
        for (e in BouncyCastleProvider().entries) put(e.key, e.value)
    }
}
