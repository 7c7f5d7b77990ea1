package app.pairing

import app.nsd.DiscoveryConfig
import kotlinx.coroutines.flow.first

/**
 * Reads the same first CONNECT value as connectRunner, possibly null.
 */
suspend fun WirelessAdbManager.connectFieldRunner(): Int? =
    settingsHelper.flowFor(DiscoveryConfig.CONNECT).first()
