/*
 * Routes connectivity callbacks to owner by kind, casting owner to the type each branch expects.
 * When a network becomes available or is lost, kind 0 restarts auto-connect on a
 * WirelessAdbManager and other kinds refresh SshdController addresses.
 */
package app.pairing

import app.sshd.SshdController

// kind 0 forwards network changes to a WirelessAdbManager, any other kind to an SshdController.
class NetworkCallbackAdapter(
    val owner: Any,
    val kind: Int,
) : android.net.ConnectivityManager.NetworkCallback() {
    override fun onLinkPropertiesChanged(
        network: android.net.Network,
        linkProperties: android.net.LinkProperties,
    ) {
        when (kind) {
            // Only kind 1 refreshes here; kind 0 and any other value fall to the base callback.
            1 -> (owner as SshdController).refreshAddresses()
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    override fun onAvailable(network: android.net.Network) {
        when (kind) {
            // A wrong owner type throws ClassCastException when the cast runs.
            0 -> (owner as WirelessAdbManager).startAutoConnect()
            else -> (owner as SshdController).refreshAddresses()
        }
    }

    override fun onLost(network: android.net.Network) {
        when (kind) {
            0 -> (owner as WirelessAdbManager).startAutoConnect()
            else -> (owner as SshdController).refreshAddresses()
        }
    }
}
