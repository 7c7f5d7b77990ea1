/*
 * Callback object that SshdController hands to NsdManager for registering and unregistering its
 * service. Three of the four callbacks do nothing.
 */
package app.sshd

// nieudana rejestracja zeruje listener w kontrolerze, by kolejny start spróbował ponownie
class NsdRegistrationListener(private val controller: SshdController) :
    android.net.nsd.NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: android.net.nsd.NsdServiceInfo) {}
    override fun onRegistrationFailed(info: android.net.nsd.NsdServiceInfo, errorCode: Int) {
        // Once the field is null, enableSsh's null check passes again.
        controller.registrationListener = null
    }
    override fun onServiceUnregistered(info: android.net.nsd.NsdServiceInfo) {}
    override fun onUnregistrationFailed(info: android.net.nsd.NsdServiceInfo, errorCode: Int) {}
}
