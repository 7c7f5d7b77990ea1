package sh.codetor

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Polls [done] for up to [ms], letting main-thread work run meanwhile; true once it holds. */
fun waitFor(ms: Long = 20_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return done()
}

/** The App the manifest names, with its guest installed as the setup screen does it. */
fun guestApp(): App = ApplicationProvider.getApplicationContext<App>().apply {
    startLoading()
    check(waitFor(120_000) { linuxReady.value }) { setupStateView.value }
}

/** A stand-in for a guest command this busybox guest lacks: a shell script at [path]. */
fun App.guestScript(path: String, body: String) =
    env.guestFile(path).apply { parentFile!!.mkdirs(); writeText("#!/bin/sh\n$body\n"); setExecutable(true) }

/** A fresh install started as a user does it: Not now on the onboarding, Install, then (after [ready]) [tab], a label's id, in the main screen's tab bar. */
fun ComposeTestRule.openTab(tab: Int, ready: App.() -> Unit = {}): App {
    val app = ApplicationProvider.getApplicationContext<App>()
    onNodeWithText(app.getString(R.string.onboarding_skip)).performClick()
    onNodeWithText(app.getString(R.string.install)).performClick()
    val tabItem = hasText(app.getString(tab)) and isSelectable()
    waitUntil(120_000) { onAllNodes(tabItem).fetchSemanticsNodes().isNotEmpty() }
    app.ready()
    onNode(tabItem).performClick()
    return app
}
