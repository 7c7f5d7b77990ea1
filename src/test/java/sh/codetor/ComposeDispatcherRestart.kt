package sh.codetor

import android.os.Looper
import android.os.MessageQueue
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.children
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric starts each test on a reset main looper, dropping the messages the last test left queued. Compose's main
 * dispatcher is one per process: when a dropped message was its own (the apply notification GlobalSnapshotManager sends
 * after a state is written outside a composition), it waits for it forever, and from then on no such write reaches the
 * screen (Compose is never idle). Each test starts by running what that dispatcher holds, as the dropped message would have.
 * It also starts [LayoutAtIdle].
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        LayoutAtIdle.start()
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
        val dispatch = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        (dispatch as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}

/**
 * Robolectric never draws a window. A Compose root leaves a change that can't resize it to its next draw (invalidate(),
 * not requestLayout()), so here the test rule asks for a layout pass instead, and a wrap-content window (a dialog) on a
 * screen wider than the framework's preferred dialog width (320dp) measures its content twice in that pass, at that
 * width and at the window's (Robolectric gives it the whole screen): a text field in it gets other constraints each time
 * and writes its layout result anew, which asks for the next layout, and Compose is never idle. So after a state change
 * is applied, once the main looper is idle, each root left waiting for its draw is measured and laid out as that draw
 * would do it.
 */
private object LayoutAtIdle : MessageQueue.IdleHandler {
    private var observer: ObserverHandle? = null
    @Volatile private var layingOut = false

    fun start() {
        if (observer == null) observer = Snapshot.registerApplyObserver { _, _ ->
            if (!layingOut) Looper.getMainLooper()?.queue?.run { removeIdleHandler(LayoutAtIdle); addIdleHandler(LayoutAtIdle) }
        }
    }

    /** One pass per applied change, as one draw: what the pass itself writes is applied here and asks for no other. */
    override fun queueIdle(): Boolean {
        layingOut = true
        try {
            WindowManagerGlobal.getInstance().windowViews.forEach(::layOut)
            Snapshot.sendApplyNotifications()
        } finally {
            layingOut = false
        }
        return false
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout && !view.isLayoutRequested) view.measureAndLayoutForTest()
        if (view is ViewGroup) view.children.forEach(::layOut)
    }
}
