package app.tasks

import adb.AdbDevice
import util.shellQuote

/** An adb job for AdbDevice.runWithRetry: connects adb to the address [value] the user entered. */
class StoreValueTask(
    private val adb: AdbDevice,
    private val value: String,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> String? {
    override suspend fun invoke() = adb.runCommand("adb connect " + value.trim().shellQuote(), "adb connect " + value.trim())
}
