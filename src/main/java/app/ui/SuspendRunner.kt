package app.ui

import app.site.TunnelManager
import adb.AdbDevice

/**
 * Both overloads return whatever the wrapped call returns.
 */
internal suspend fun SuspendRunner(kind: TunnelManager) = kind.setupNamedTunnel()

internal suspend fun SuspendRunner(kind: AdbDevice) = kind.runCommand("adb devices -l", "adb devices -l")
