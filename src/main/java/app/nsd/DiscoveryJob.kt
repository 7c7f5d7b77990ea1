package app.nsd

import android.net.nsd.NsdManager
import kotlinx.coroutines.channels.ProducerScope

/** Stops the discovery once its channel closes; a listener NsdManager already dropped (start failed) is skipped. */
class DiscoveryJob(
    private val producer: ProducerScope<Int>,
    private val holder: NsdDiscovery,
    private val listener: NsdManager.DiscoveryListener,
) : () -> Unit {
    override fun invoke() {
        try {
            holder.value.stopServiceDiscovery(listener)
        } catch (e: IllegalArgumentException) {
        }
    }
}
