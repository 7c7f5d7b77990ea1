/*
 * Returns the first port that CONNECT discovery emits, suspending until one arrives.
 */
package app.pairing

import app.nsd.DiscoveryConfig
import kotlinx.coroutines.flow.first

suspend fun WirelessAdbManager.discoverConnectPort(): Int? =
    nsdDiscovery.flowFor(DiscoveryConfig.CONNECT).first()
