/*
 * Runs the guest system's OpenSSH server through ProotRunner and advertises it on the local
 * network. enableSsh installs and checks sshd, keeps it as a live process on port 8022, starts a
 * watchdog and registers a DNS-SD _ssh._tcp service. stop undoes all three. Status text and IPv4
 * addresses are published as StateFlows, and background pings run in monitorScope.
 */
package app.sshd

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import app.bridge.ExecResult
import app.bridge.ProotRunner
import app.setup2.AppLocale
import app.setup2.wlanInterfaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

class SshdController(
    private val app: App,
    private val shell: ProotRunner,
    private val onStateChanged: () -> Unit,
) {
    /**
     * Starts as the stopped text. Afterwards only enableSsh and stop change it.
     */
    private val statusFlow = MutableStateFlow(AppLocale.localizedString(R.string.sshd_status_stopped))
    val status: StateFlow<String> = statusFlow.asStateFlow()

    /**
     * Filled once at construction. After that, only refreshAddresses updates it.
     */
    private val addressesFlow = MutableStateFlow(listIpv4Addresses())
    val addresses: StateFlow<List<String>> = addressesFlow.asStateFlow()

    private var sshdProcess: Process? = null
    /**
     * Internal so that NsdRegistrationListener can clear it. While it is non-null, enableSsh
     * registers nothing more.
     */
    internal var registrationListener: NsdRegistrationListener? = null
    private val nsdManager = app.getSystemService(NsdManager::class.java)

    private var watchdogJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so the watchdog and later
     * pings can still be launched.
     */
    private val monitorScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // podgląd adresów IPv4 (bez shella — to czyste Java API)
    private fun listIpv4Addresses(): List<String> = try {
        // Keeps interfaces that are up, not loopback and named with a wlanInterfaces prefix, then
        // takes their IPv4 host addresses. Any exception yields an empty list.
        Collections.list(NetworkInterface.getNetworkInterfaces())
            .filter { it.isUp && !it.isLoopback && wlanInterfaces.any { p -> it.name.startsWith(p) } }
            .sortedWith(compareBy { iface ->
                when {
                    // The sort is stable: wlan0, ap0 and eth0 come out as wlan0, eth0, ap0, and
                    // equal ranks keep the system's order.
                    iface.name.startsWith("wlan") -> 0
                    iface.name.startsWith("eth") -> 1
                    iface.name.startsWith("ap") -> 2
                    else -> 3
                }
            })
            .flatMap { iface -> Collections.list(iface.inetAddresses) }
            .filterIsInstance<Inet4Address>()
            .mapNotNull { it.hostAddress }
    } catch (e: Throwable) {
        emptyList()
    }

    fun countAuthorizedKeys(): Int {
        // Counts non-blank lines, so two keys plus a trailing blank line give 2. A missing file
        // gives 0.
        return if (getAuthorizedKeysFile().exists()) getAuthorizedKeysFile().readLines().count { it.isNotBlank() } else 0
    }

    // plik authorized_keys roota w systemie gościa
    fun getAuthorizedKeysFile(): File = shell.guestFile("/root/.ssh/authorized_keys")

    // root z hasłem „!”/„*” lub pustym = konto zablokowane, brak hasła
    suspend fun hasRootPassword(): Boolean {
        val r = shell.runScript("grep '^root:' /etc/shadow | cut -d: -f2", timeoutMs = 300_000L)
        val pw = r.output.trim()
        // Any other second field, such as a password hash, counts as a password.
        return pw.isNotEmpty() && pw != "*" && pw != "!" && !pw.startsWith("!")
    }

    // odświeża listę adresów; wywoływane m.in. w enableSsh()
    fun refreshAddresses() {
        addressesFlow.value = listIpv4Addresses()
        onStateChanged()
        // gdy sshd działa — ping podsieci w tle
        if (isSshdRunning()) monitorScope.launch { pingSubnet() }
    }

    /**
     * The only test is whether the held process is alive. isListening gives the same answer and
     * does not probe the port.
     */
    fun isSshdRunning(): Boolean = sshdProcess?.isAlive == true
    fun isListening() = isSshdRunning()
    val context get() = app
    /** Set once the Wi-Fi callback that refreshes the addresses is registered. */
    var networkCallbackRegistered = false

    // wysyła pusty pakiet UDP (port 9) do każdego hosta w /24 sieci Wi-Fi
    internal fun pingSubnet() {
        try {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            // sieć Wi-Fi
            val wifiNet = cm.allNetworks.firstOrNull { nw ->
                cm.getNetworkCapabilities(nw)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } ?: return
            val lp = cm.getLinkProperties(wifiNet) ?: return
            val v4 = lp.linkAddresses?.firstOrNull { it.address is Inet4Address } ?: return
            if (v4.prefixLength < 16) return
            val ip = v4.address.address
            val base = ip.copyOf()
            base[3] = 0
            DatagramSocket().use { sock ->
                wifiNet.bindSocket(sock)
                // pingujemy 1-254 z pominięciem własnego adresu
                for (last in 1..254) {
                    // Bytes are signed, so the mask is needed: octet 200 is stored as -56, and
                    // "and 0xFF" turns it back into 200.
                    if (last == ip[3].toInt() and 0xFF) continue
                    val dst = base.copyOf()
                    dst[3] = last.toByte()
                    val target = InetAddress.getByAddress(dst)
                    try { sock.send(DatagramPacket(ByteArray(1), 1, target, 9)) } catch (e: Throwable) {}
                }
            }
        } catch (e: Throwable) {}
    }

    suspend fun enableSsh(): ExecResult {
        if (isSshdRunning()) return ExecResult(0, AppLocale.localizedString(R.string.sshd_already_running))
        statusFlow.value = AppLocale.localizedString(R.string.sshd_status_installing)
        // instalacja openssh-server, klucze hosta, katalog .ssh i test konfiguracji sshd
        val setup = shell.runScript(
            "apk info -e openssh-server >/dev/null || { apk update -q && apk add -q openssh-server openssh-sftp-server; } && ssh-keygen -A >/dev/null && mkdir -p /root/.ssh && chmod 700 /root/.ssh && touch /root/.ssh/authorized_keys && chmod 600 /root/.ssh/authorized_keys && /usr/sbin/sshd -t",
            timeoutMs = 300_000L
        )
        // On any failed step, status shows the first 300 characters of output and the setup result
        // is returned without starting a process.
        if (!setup.isSuccess) {
            statusFlow.value = AppLocale.localizedString(R.string.sshd_status_error, setup.output.take(300))
            return setup
        }

        // start sshd w trybie foreground; zakończymy proces przy stop()
        sshdProcess = shell.startShell("exec /usr/sbin/sshd -D -e -p 8022 -o PermitRootLogin=yes -o PasswordAuthentication=yes -o PidFile=none")
        statusFlow.value = AppLocale.localizedString(R.string.sshd_status_running)

        // watchdog: ping podsieci co 4 minuty
        if (watchdogJob?.isActive != true) {
            // The isActive check keeps repeated calls from starting a second watchdog.
            watchdogJob = monitorScope.launch { SshdWatchdog(this@SshdController).run() }
        }

        // Skipped while a listener is held, so repeated calls register a single service.
        if (registrationListener == null) {
            val serviceInfo = NsdServiceInfo().apply {
                serviceName = "Codetor ${Build.MODEL}"
                serviceType = "_ssh._tcp"
                port = 8022
            }
            val listener = NsdRegistrationListener(this)
            try { nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, listener) } catch (e: Throwable) {}
            registrationListener = listener
        }
        // Since sshd is now alive, this also launches a subnet ping.
        refreshAddresses()
        onStateChanged()
        return ExecResult(0, statusFlow.value)
    }

    fun stop() {
        // The watchdog loop ends at its delay, the only suspension point in it.
        watchdogJob?.cancel()
        watchdogJob = null

        sshdProcess?.destroy()
        sshdProcess = null

        // The field is cleared first, so a later enableSsh registers anew even if
        // unregisterService throws.
        val pub = registrationListener
        registrationListener = null
        if (pub != null) try { nsdManager.unregisterService(pub) } catch (e: Throwable) {}

        statusFlow.value = AppLocale.localizedString(R.string.sshd_status_stopped)
        onStateChanged()
    }
}
