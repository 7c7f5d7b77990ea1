/*
 * Bridges NSD discovery callbacks into a coroutine producer: each found service gets its own
 * resolve listener, which shares the local address set and the ProducerScope, and a discovery that
 * fails to start closes that producer's channel.
 */
package app.nsd

import app.ui.input.MultiHolder
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ProducerScope

class ServiceDiscoveryListener(
    private val holder: MultiHolder,
    private val addresses: Set<String>,
    private val callback: ProducerScope<Int>
) : NsdManager.DiscoveryListener {

    /**
     * holder.value must be an NsdManager when this runs, or the cast below throws
     * ClassCastException.
     */
    override fun onServiceFound(info: NsdServiceInfo) {
        val listener = ServiceResolveListener(addresses, callback)
        (holder.value as NsdManager).resolveService(info, listener)
    }

    override fun onDiscoveryStarted(serviceType: String) {}
    override fun onDiscoveryStopped(serviceType: String) {}

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        callback.close()  // Ends the channel when discovery cannot start
    }

    override fun onServiceLost(info: NsdServiceInfo) {}
    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
}
