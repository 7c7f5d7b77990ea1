/*
 * The root picks one screen per composition from three values: the collected setup state, the
 * collected lock flag and a local onboarding flag. A change in any of them recomposes it and may
 * switch screens. The checks run in a fixed order, lock first, so the lock screen covers every
 * other screen, including setup and onboarding.
 */
package app.setup

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.setup2.LockManager
import app.ui.ComposeParcelSupport
import app.ui.MainScreen
import app.ui.OnboardingFinishAction
import app.ui.ProgressWindow
import app.ui.TerminalTheme
import core.FileNames
import sh.codetor.R

/**
 * The activity's root: the lock screen while the lock is engaged, the onboarding until it is done, then the
 * Linux setup (progress, the error with a retry, or the install button) until the guest is ready,
 * then the main screen, all in the app's TerminalTheme.
 */
@Composable
fun SetupScreenContent(lock: LockManager, activity: ComponentActivity) {
    val app = FileNames.app(activity)
    val setup by app.setupStateView.collectAsState()
    val locked by lock.locked.collectAsState()
    // The flag is read from prefs only once, when first remembered. After that it changes only
    // through the done callback below, which sets it to true.
    var onboarded by remember { mutableStateOf(app.prefs.prefs.getBoolean("onboarding_done", false)) }
    TerminalTheme {
        Surface(Modifier.fillMaxSize()) {
            if (locked) {
                ComposeParcelSupport.lockScreen(0, currentComposer)
            } else if (setup.ready && onboarded) {
                MainScreen(app)
            } else {
                Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    when {
                        !onboarded -> {
                            // Skip invokes this action directly. Enable wraps it, on each click,
                            // in a new action of kind 0, so both paths end by setting onboarded.
                            val done = OnboardingFinishAction(app, { onboarded = true }, 2)
                            Text(stringResource(R.string.onboarding_auto_adb))
                            Button(onClick = { OnboardingFinishAction(app, done, 0).invoke() }) {
                                Text(stringResource(R.string.onboarding_enable))
                            }
                            TextButton(onClick = { done.invoke() }) { Text(stringResource(R.string.onboarding_skip)) }
                        }
                        // Running is tested before the error, so a stale error stays hidden while
                        // a retry is under way.
                        setup.running -> ProgressWindow(setup.progress)(this)
                        else -> {
                            setup.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                            // Install and retry share startLoading; only the label depends on
                            // whether setup.error is null.
                            Button(onClick = app::startLoading) {
                                Text(stringResource(if (setup.error == null) R.string.install else R.string.retry))
                            }
                        }
                    }
                }
            }
        }
    }
}
