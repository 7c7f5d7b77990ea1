package tasks

import app.bridge.ProotRunner
import app.bridge.SetupState
import app.bridge.SetupStatus

/** The guest tool installer's task states and the guest file system, under the names the Claude section uses. */
typealias TaskInfo = SetupStatus
typealias TaskStatus = SetupState
typealias Sandbox = ProotRunner

val TaskInfo.status: TaskStatus get() = state

fun Sandbox.readFile(path: String): ByteArray = guestFile(path).readBytes()
