package app.pairing

import app.nsd.DiscoveryConfig
import kotlinx.coroutines.flow.first

// Extension on WirelessAdbManager

suspend fun WirelessAdbManager.pairingStarter(): Int? =
    settingsHelper.flowFor(DiscoveryConfig.PAIRING).first()
