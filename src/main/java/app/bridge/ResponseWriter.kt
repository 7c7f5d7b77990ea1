/*
 * Produces one outbox reply: the command's result is written under the given file name.
 */
package app.bridge

import java.io.File

class ResponseWriter(
    private val bridge: CommandBridge,
    private val fileName: String,
    private val command: String
) {
    suspend fun run() {
        val response = bridge.handleCommand(command)

        // Write response (atomic: temp file + rename)
        val tmp = File(bridge.outboxDir, ".$fileName")
        tmp.writeText(response + "\n")
        tmp.renameTo(File(bridge.outboxDir, fileName))
    }
}
