/*
 * Hosts the setup screen and runs every resource lookup through a locale-wrapped context. It also
 * re-locks the app when it comes back after too long in the background. onStop stores elapsed
 * realtime in the lock's stoppedAt, and onStart compares the current time against it. onStart then
 * tells the backend the app is in the foreground.
 */
package sh.codetor

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.setup.SetupScreenContent
import core.FileNames
import app.setup2.AppLocale
import app.setup2.LockMode

class MainActivity : FragmentActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wrapping happens here, before onCreate, so that every string the activity resolves uses
        // the app's chosen locale.
        super.attachBaseContext(AppLocale.createLocalizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()
        val lock = FileNames.app(this).lock
        setContent {
            SetupScreenContent(lock, this@MainActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        val lock = FileNames.app(this).lock
        // With the lock on, one start can be exempted by skipNextLock, which is cleared when used.
        // Otherwise, for example, stoppedAt 1000 and now 12000 give 11000, which is over 10000, so
        // the app locks. A zero stoppedAt, meaning the app was never stopped, never locks.
        if (lock.isLockEnabled()) {
            if (lock.skipNextLock) {
                lock.skipNextLock = false
            } else if (lock.stoppedAt != 0L && SystemClock.elapsedRealtime() - lock.stoppedAt > 10000L) {
                // Re-lock after more than 10 seconds in the background
                lock.locked.value = true
            }
        }
        FileNames.app(this).backend.onForeground()
    }

    override fun onStop() {
        super.onStop()
        // Elapsed realtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // background interval stays accurate.
        FileNames.app(this).lock.stoppedAt = SystemClock.elapsedRealtime()
    }
}
