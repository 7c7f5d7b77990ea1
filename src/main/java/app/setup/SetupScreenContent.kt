package app.setup

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.setup2.LockManager
import core.FileNames
import sh.codetor.R

/**
 * The activity's root. For now it covers the Linux setup: progress while the guest installs, the
 * error with a retry, or the install button. The lock, onboarding and main screens join here.
 */
@Composable
fun SetupScreenContent(lock: LockManager, activity: ComponentActivity) {
    val app = FileNames.app(activity)
    val setup by app.setupStateView.collectAsState()
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                when {
                    setup.ready -> Text(stringResource(R.string.setup_done))
                    setup.running -> {
                        Text(stringResource(R.string.linux_setup_running))
                        LinearProgressIndicator(progress = { setup.progress }, modifier = Modifier.fillMaxWidth())
                    }
                    else -> {
                        setup.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        Button(onClick = app::startLoading) {
                            Text(stringResource(if (setup.error == null) R.string.install else R.string.retry))
                        }
                    }
                }
            }
        }
    }
}
