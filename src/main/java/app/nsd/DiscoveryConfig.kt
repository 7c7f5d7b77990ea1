package app.nsd

/** The mDNS types Android's wireless debugging advertises. */
enum class DiscoveryConfig(val serviceType: String) {
    CONNECT("_adb-tls-connect._tcp"),
    PAIRING("_adb-tls-pairing._tcp"),
}
