package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ProducerScope

/**
 * NsdManager ResolveListener that filters by local host IP and sends the port to the producer.
 */
class ServiceResolveListener(
    private val addresses: Set<String>,
    private val callback: ProducerScope<Int>
) : NsdManager.ResolveListener {

    override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {}

    override fun onServiceResolved(info: NsdServiceInfo) {
        val hostAddr = info.host?.hostAddress
        // A missing host is accepted; otherwise only services on this device's addresses pass.
        if (hostAddr == null || hostAddr in addresses) {
            // trySend never suspends; a port sent after the channel closes is dropped.
            callback.trySend(info.port)
        }
    }
}
