package app.actions

import app.setup.SettingsUpdater
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import sh.codetor.App

/** A settings switch's change: [SettingsUpdater] of [kind] (2 = auto ADB). */
fun AppCallback(app: App, kind: Int): (Boolean) -> Unit = { SettingsUpdater(app, kind)(it) }

/** The wireless ADB section's actions: 2 connects adb to this phone now, 3 starts pairing again. */
fun AppAction(app: App, kind: Int): () -> Unit = {
    val auto = app.auto
    if (kind == 2) auto.scope.launch { auto.mutex.withLock { auto.autoConnect() } } else auto.run()
}
