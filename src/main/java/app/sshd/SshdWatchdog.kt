/*
 * Pings the controller's subnet immediately, then every four minutes until cancelled.
 */
package app.sshd

import kotlinx.coroutines.delay

class SshdWatchdog(private val controller: SshdController) {
    suspend fun run() {
        while (true) {
            controller.pingSubnet()
            delay(240_000)
        }
    }
}
