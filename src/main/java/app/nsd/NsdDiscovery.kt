package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** NSD discovery of this phone's wireless-debugging ports. */
class NsdDiscovery(context: Context) {
    @JvmField
    val value = context.getSystemService(NsdManager::class.java) as NsdManager

    /** The ports of [config]'s services on this device, as they resolve. */
    fun flowFor(config: DiscoveryConfig): Flow<Int> = channelFlow { runDiscovery(this@NsdDiscovery, config) }
}
