package app.nsd

import app.ui.input.MultiHolder
import android.net.nsd.NsdManager
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Discovers NSD services of the configured type and sends the port of each service
 * resolved on a local address. Suspends until the channel is closed.
 */
suspend fun ProducerScope<Int>.runDiscovery(holder: MultiHolder, config: DiscoveryConfig) {
    // Any failure listing interfaces gives an empty set, so only services without a resolved host
    // pass.
    val localAddresses = runCatching {
        buildSet {
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .flatMap { Collections.list(it.inetAddresses) }
                .mapNotNull { it.hostAddress?.substringBefore('%') }
                .forEach(::add)
        }
    }.getOrElse { emptySet() }

    val nsdListener = ServiceDiscoveryListener(holder, localAddresses, this)
    (holder.value as NsdManager).discoverServices(
        config.serviceType,
        NsdManager.PROTOCOL_DNS_SD,
        nsdListener
    )

    // The block runs once the channel is closed or cancelled.
    awaitClose(DiscoveryJob(this, holder, nsdListener))
}
