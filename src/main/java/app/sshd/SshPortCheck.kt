package app.sshd

import kotlinx.coroutines.CoroutineScope
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket

// weryfikacja: TCP connect i sprawdzenie bannera SSH z serwera
class SshPortCheck(private val scope: CoroutineScope) {
    suspend operator fun invoke(): Boolean =
        try {
            Socket().use { s ->
                s.connect(InetSocketAddress("127.0.0.1", 8022), 3_000)
                // The three-second read timeout makes readLine throw instead of blocking on a
                // silent listener.
                s.soTimeout = 3_000
                val banner = BufferedReader(InputStreamReader(s.getInputStream(), Charsets.UTF_8))
                    .readLine()
                // A closed stream (null line) or a non-SSH greeting gives false.
                banner?.startsWith("SSH-") == true
            }
        } catch (e: Throwable) {
            false
        }
}
