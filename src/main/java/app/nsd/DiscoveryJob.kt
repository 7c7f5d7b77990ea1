package app.nsd

import android.net.nsd.NsdManager
import app.ui.input.MultiHolder
import kotlinx.coroutines.channels.ProducerScope

/** Stops the discovery once its channel closes; a listener NsdManager already dropped (start failed) is skipped. */
class DiscoveryJob(
    private val producer: ProducerScope<Int>,
    private val holder: MultiHolder,
    private val listener: NsdManager.DiscoveryListener,
) : () -> Unit {
    override fun invoke() {
        try {
            (holder.value as NsdManager).stopServiceDiscovery(listener)
        } catch (e: IllegalArgumentException) {
        }
    }
}
