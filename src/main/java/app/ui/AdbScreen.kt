/*
 * Builds the wireless ADB screen as one lazy list. AdbScreen reads two device flags from the
 * global settings and collects the auto-connect manager's flows as states. It hands these, with
 * states it remembers itself, to ListContentBuilder, whose result fills the LazyColumn.
 * HostsContent draws the same section through SettingsContent, with kind 1 and Unit as its
 * argument. ContentRow and ListContentSections supply the progress bar and the list's top and
 * bottom spacing.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import android.content.Context
import android.provider.Settings
import app.navigation.Navigator
import sh.codetor.App

/** The wireless ADB section as a list item: [SettingsContent]'s item form. */
@Composable
fun HostsContent(
    viewModel: Navigator, app: App, context: Context, developerOptions: Boolean, wirelessDebugging: Boolean, paused: Boolean,
    autoAdb: MutableState<Boolean>, status: MutableState<String>, connected: MutableState<Boolean>, loading: MutableState<Boolean>,
    pairing: MutableState<Boolean>, showHint: MutableState<Boolean>, tick: MutableIntState,
) = SettingsContent(viewModel, app, context, developerOptions, wirelessDebugging, paused, autoAdb, status, connected, loading, pairing, showHint, tick, 1)(Unit)

/** A progress bar while [busy] is raised. */
@Composable
fun ContentRow(busy: MutableState<Boolean>) {
    // Emits nothing while busy is false, so the row takes no height until work starts.
    if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth())
}

/** The ADB list's top and bottom space. */
object ListContentSections {
    /**
     * The top spacer is 8 dp and the bottom one is 24 dp, so the last row clears the screen edge.
     */
    val header: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}

/**
 * The wireless ADB screen: pairing and auto-connect (from [app]'s WirelessAdbManager), then the
 * device controls (connect to an address, devices, `adb shell` in a terminal tab, pair).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AdbScreen(app: App) {
    val context = LocalContext.current
    // Keyed on app, so recomposition reuses one Navigator instead of building a new one each time.
    val navigator = remember(app) { Navigator(app) }
    val auto = app.auto
    // Only the exact value 1 counts as enabled, and a missing key yields the default 0. The value
    // is read on each recomposition and is not observed, so a change made in system settings shows
    // only after something else recomposes the screen.
    val developerOptions = Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
    // Read the same way but under a raw key string instead of a Settings constant, so an absent
    // key also reads as off.
    val wirelessDebugging = Settings.Global.getInt(context.contentResolver, "adb_wifi_enabled", 0) == 1
    // The code entry shows while pairing runs, or once the device section's Pair raised pairCode.
    val running = auto.running.collectAsState()
    // Local flag that the device section sets when Pair is pressed, and that the wrapper below
    // merges with the running flow.
    val pairCode = remember { mutableStateOf(false) }
    val builder = ListContentBuilder(
        navigator, app, context, developerOptions, wirelessDebugging, false,
        auto.settingsState.autoAdb.collectAsState() as MutableState<Boolean>,
        auto.statusText.collectAsState() as MutableState<String>,
        auto.connected.collectAsState() as MutableState<Boolean>,
        remember { mutableStateOf(false) },
        remember(running) {
            // Every member not overridden here, including destructuring, goes straight to
            // pairCode, so only value sees the merged result. The wrapper is rebuilt when the
            // running state object changes.
            object : MutableState<Boolean> by pairCode {
                /**
                 * Reads are the OR of both flags, but writes go only to pairCode. While pairing
                 * runs, for example, setting false clears pairCode and the value still reads true
                 * until running turns false.
                 */
                override var value: Boolean
                    get() = running.value || pairCode.value
                    set(v) { pairCode.value = v }
            }
        },
        auto.notConnected.collectAsState() as MutableState<Boolean>,
        remember { mutableIntStateOf(0) },
        adbAddress,
        remember(app) { { title: String, command: String -> app.sessions.createSession(title, command); TabSelectAction(Navigator(app), 1).invoke() } },
        remember { mutableStateOf(false) },
        pairCode as MutableState<List<Any>>,
    )
    // The builder adds its items with the LazyListScope as receiver, inside 16 dp of side padding.
    LazyColumn(Modifier.padding(horizontal = 16.dp)) { builder(this) }
}
