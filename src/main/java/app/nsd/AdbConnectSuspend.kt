package app.nsd

import adb.AdbDevice

/**
 * Connects ADB to the given port of the device address.
 * The second command string is the form shown to the user.
 */
suspend fun AdbDevice.adbConnect(port: Int): String? {
    val builder = buildString {
        append("adb connect ")
        append(address)
        append(':')
        append(port)
    }
    // Same text as the built command, since connect carries nothing to mask.
    val adbConnectCmdDisplay = "adb connect $address:$port"
    return runCommand(builder, adbConnectCmdDisplay)
}
