package sh.codetor

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric starts each test on a reset main looper, dropping the messages the last test left queued. Compose's main
 * dispatcher is one per process: when a dropped message was its own (the apply notification GlobalSnapshotManager sends
 * after a state is written outside a composition), it waits for it forever, and from then on no such write reaches the
 * screen (Compose is never idle). Each test starts by running what that dispatcher holds, as the dropped message would have.
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
        val dispatch = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        (dispatch as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}
