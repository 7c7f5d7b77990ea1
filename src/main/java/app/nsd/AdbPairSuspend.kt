package app.nsd

import adb.AdbDevice
import util.shellQuote

/**
 * Pairs ADB with the given service using port and pairing code.
 * Strips leading/trailing whitespace from pairingCode; the displayed command masks the code.
 */
suspend fun AdbDevice.adbPair(port: Int, pairingCode: String): String? {
    // Trims first, so surrounding whitespace never ends up inside the quoted code.
    val codeClean = pairingCode.trim().shellQuote()
    val adbPairCmd = "adb pair $address:$port $codeClean"
    val adbPairCmdDisplay = "adb pair $address:$port ******"
    return runCommand(adbPairCmd, adbPairCmdDisplay)
}

/** [adbPair] as a job for AdbDevice.runWithRetry; the output comes back as an ExecResult. */
class AdbPairSuspend(
    private val port: Int,
    private val client: AdbDevice,
    private val pairingCode: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> app.bridge.ExecResult {
    override suspend fun invoke() = app.bridge.ExecResult(0, client.adbPair(port, pairingCode).orEmpty())
}
