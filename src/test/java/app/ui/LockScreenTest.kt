package app.ui

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.setup2.LockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.App
import sh.codetor.MainActivity

// Job 17 on the lock screen's PIN pad, which MainActivity shows while the lock is engaged: a wrong PIN counts a miss, the right one unlocks, 5 misses lock out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the whole keypad on screen
class LockScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun enter(pin: String) = (pin.map { it.toString() } + "OK").forEach { rule.onNodeWithText(it).performClick() }

    @Test
    fun thePinPadUnlocksOnTheRightPinAndLocksOutAfterFiveMisses() {
        val lock = (rule.activity.application as App).lock
        SettingsUiUtils.applyLockMode(lock, { it }, mutableStateOf<Any?>(null), LockMode.PIN, "2468")
        lock.locked.value = true

        enter("1357")
        assertEquals(1, lock.failedAttempts)
        assertTrue(lock.locked.value)
        enter("2468")
        assertFalse(lock.locked.value)

        lock.locked.value = true
        repeat(5) { enter("1357") }
        assertTrue(lock.lockoutUntil > SystemClock.elapsedRealtime())
        enter("2468")
        assertTrue(lock.locked.value)
    }
}
