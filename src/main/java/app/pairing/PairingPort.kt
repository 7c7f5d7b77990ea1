package app.pairing

import app.nsd.DiscoveryConfig
import kotlinx.coroutines.flow.first

// Extension on WirelessAdbManager

suspend fun WirelessAdbManager.discoverPairingPort(): Int? =
    nsdDiscovery.flowFor(DiscoveryConfig.PAIRING).first()
