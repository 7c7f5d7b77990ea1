/*
 * Two suspend overloads: one sets up a named tunnel, the other lists adb devices.
 */
package app.ui

import app.site.TunnelManager
import adb.AdbDevice

internal suspend fun SuspendRunner(tunnels: TunnelManager) = tunnels.setupNamedTunnel()

internal suspend fun SuspendRunner(adb: AdbDevice) = adb.runCommand("adb devices -l", "adb devices -l")
