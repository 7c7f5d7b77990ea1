/*
 * Keeps the user's session and entitlement in step with a backend over JSON POST requests and
 * publishes the results as state flows. The constructor restores the last entitlement from a JSON
 * string cached in preferences, so collectors of stateView get a value before any network call.
 * Sign-in, refresh, payment and delete calls all go through postJson. Successful session replies
 * pass to applySession, which records server time, saves the app token, publishes and re-caches
 * the entitlement, and may publish an announcement. Push-token changes, foreground events and paid
 * payments each start a refresh on the injected scope.
 */
package app.account

import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.clock.ServerClock
import app.entitlement.Announcement
import app.entitlement.Entitlement
import app.setup2.AppLocale
import app.setup2.SettingsStore
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sh.codetor.App

// [mode] tells which constructor built this instance and so which members apply to it.
class AccountManager {
    @JvmField val mode: Int
    /**
     * Held as Any? and cast back to App wherever a Context is needed; the same cast-on-use pattern
     * applies to store, scope, state and the clock.
     */
    @JvmField val owner: Any?
    @JvmField val store: Any?
    @JvmField var scope: Any?
    @JvmField val state: Any?
    @JvmField var stateView: Any? = null
    /**
     * Its preferences receive the server-time snapshot that applySession writes.
     */
    @JvmField var serverClock: Any? = null
    /**
     * Mutable backing flow for announcements; announcementView is the read-only face handed to
     * observers.
     */
    @JvmField var announcements: Any? = null
    @JvmField var announcementView: Any? = null

    constructor(owner: App, store: SettingsStore, scope: CoroutineScope) {
        mode = 2
        this.owner = owner
        this.store = store
        this.scope = scope
        // A missing or unparseable cache leaves the initial entitlement null, because runCatching
        // swallows the JSON error.
        val cached = store.prefs.getString("entitlement_cache", null)
        val entitlement: Entitlement? = if (cached != null) {
            runCatching {
                val json = JSONObject(cached)
                Entitlement(
                    plan = json.optString("plan", "trial"),
                    active = json.optBoolean("active", true),
                    blocked = json.optBoolean("blocked", false),
                    deviceConflict = json.optBoolean("deviceConflict", false),
                    deviceLimit = json.optBoolean("deviceLimit", false),
                    trialDaysLeft = if (json.has("trialDaysLeft")) json.optInt("trialDaysLeft") else null,
                    priceMonthly = json.optDouble("priceMonthly", 0.0),
                    currency = json.optString("currency", "AZN"),
                    paymentEnabled = json.optBoolean("paymentEnabled", false),
                    updateUrl = json.optString("updateUrl", ""),
                    latestVersionName = json.optString("latestVersionName", ""),
                    expiresAtMs = json.optLong("expiresAtMs", 0L).takeIf { it > 0L },
                )
            }.getOrNull()
        } else {
            null
        }
        // Seeded with the cached value so the UI can show the last known plan offline;
        // applySession replaces it later.
        val entitlementFlow = MutableStateFlow(entitlement)
        state = entitlementFlow
        stateView = entitlementFlow.asStateFlow()
        serverClock = ServerClock(owner)
        val announcementFlow = MutableStateFlow<Announcement?>(null)
        announcements = announcementFlow
        announcementView = announcementFlow.asStateFlow()
    }


    /**
     * Returns true only when a reply arrives and carries ok=true. A network error, a non-JSON
     * reply or ok=false all give false, and the entitlement is then left as it was.
     */
    suspend fun signIn(idToken: String): Boolean {
        val deviceInfo = deviceInfo()
        // The identity token rides in the body together with the device fields. No Authorization
        // header is sent because no app token exists yet.
        deviceInfo.put("idToken", idToken)

        val response = postJson(backendUrl("https://api.service.example/api/v1/session"), deviceInfo, null) ?: return false
        if (!response.optBoolean("ok", false)) return false

        applySession(response)
        return true
    }

    fun applySession(resp: JSONObject) {
        // Server time is optional. A blank or unparseable value skips the whole clock update and
        // leaves the earlier snapshot in place.
        val serverIso = resp.optString("serverTime").takeIf { it.isNotBlank() }
        if (serverIso != null) {
            val serverMs = runCatching { Instant.parse(serverIso).toEpochMilli() }.getOrNull()
            if (serverMs != null) {
                val clock = serverClock as ServerClock
                if (serverMs > 0L) {
                    val prefs = clock.prefs as SharedPreferences
                    // Saves the server time next to the current elapsedRealtime reading and boot
                    // count, so elapsed time since this reply can be measured on the same boot.
                    prefs.edit()
                        .putLong("server_ms", serverMs)
                        .putLong("elapsed_ms", SystemClock.elapsedRealtime())
                        .putInt("boot", clock.bootCount())
                        .putLong("max_ms", Math.max(prefs.getLong("max_ms", 0L), serverMs))
                        .apply()
                }
            }
        }
        val appToken = resp.optString("appToken").takeIf { it.isNotBlank() }
        val store = this.store as SettingsStore
        // The token is saved even when ok is false, so a reply can refresh credentials without
        // changing the entitlement.
        if (appToken != null) store.setToken(appToken)
        val entitlement = if (resp.optBoolean("ok", false)) {
            // The literal text "null" is treated like an absent expiry, as is a blank one. A value
            // that Instant.parse rejects also becomes null.
            val expIso = resp.optString("expiresAt").takeIf { it.isNotBlank() && it != "null" }
            val expiresAtMs = expIso?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
            Entitlement(
                plan = resp.optString("plan", "trial"),
                active = resp.optBoolean("active", true),
                blocked = resp.optBoolean("blocked", false),
                deviceConflict = resp.optBoolean("deviceConflict", false),
                deviceLimit = resp.optBoolean("deviceLimit", false),
                trialDaysLeft = resp.takeIf { it.has("trialDaysLeft") && !it.isNull("trialDaysLeft") }?.optInt("trialDaysLeft"),
                priceMonthly = resp.optDouble("priceMonthly", 0.0),
                currency = resp.optString("currency", "AZN"),
                paymentEnabled = resp.optBoolean("paymentEnabled", false),
                updateUrl = resp.optString("updateUrl", ""),
                latestVersionName = resp.optString("latestVersionName", ""),
                expiresAtMs = expiresAtMs,
            )
        } else {
            // A reply with ok=false produces no entitlement, so the current state and the cache
            // are left untouched rather than cleared.
            null
        }
        val prefs = store.prefs
        if (entitlement != null) {
            (state as MutableStateFlow<Entitlement?>).value = entitlement
            // The cache uses the same keys the constructor reads, so the two must change together.
            val cache = JSONObject()
            cache.put("plan", entitlement.plan)
            cache.put("active", entitlement.active)
            cache.put("blocked", entitlement.blocked)
            cache.put("deviceConflict", entitlement.deviceConflict)
            cache.put("deviceLimit", entitlement.deviceLimit)
            val trialDaysLeft = entitlement.trialDaysLeft
            // Written only when present, because the constructor treats the mere presence of the
            // key as a value.
            if (trialDaysLeft != null) {
                cache.put("trialDaysLeft", trialDaysLeft)
            }
            cache.put("priceMonthly", entitlement.priceMonthly)
            cache.put("currency", entitlement.currency)
            cache.put("paymentEnabled", entitlement.paymentEnabled)
            cache.put("updateUrl", entitlement.updateUrl)
            cache.put("latestVersionName", entitlement.latestVersionName)
            val expiresAt = entitlement.expiresAtMs
            if (expiresAt != null) {
                cache.put("expiresAtMs", expiresAt)
            }
            prefs.edit().putString("entitlement_cache", cache.toString()).apply()
        }

        val ann = resp.optJSONObject("announcement")
        if (ann != null) {
            val annId = ann.optLong("id", -1L)
            // Shown only for a positive id that differs from ann_seen. This method never writes
            // ann_seen, so the same announcement is published again on every session reply until
            // that key changes.
            if (annId > 0 && annId != prefs.getLong("ann_seen", 0L)) {
                (announcements as MutableStateFlow<Announcement?>).value = Announcement(
                    title = ann.optString("title"),
                    body = ann.optString("body"),
                    id = annId,
                )
            }
        }
    }

    fun deviceInfo(): JSONObject {
        val ctx = owner as App
        val store = this.store as SettingsStore
        // Every lookup has a fallback, so each key is always present. The device name falls back
        // to Build.MODEL, and the Android ID and push token fall back to an empty string.
        return JSONObject()
            .put("model", Build.MODEL)
            .put("manufacturer", Build.MANUFACTURER)
            .put("deviceName", runCatching { Settings.Global.getString(ctx.contentResolver, "device_name") }.getOrNull()
                ?.takeIf { it.isNotBlank() } ?: Build.MODEL)
            .put("androidVersion", Build.VERSION.RELEASE)
            .put("appVersion", "0.4.1")
            .put("appVersionCode", 23)
            .put("androidId", runCatching { Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull() ?: "")
            .put("fcmToken", store.prefs.getString("fcm_token", null) ?: "")
    }

    /** Stores a new push token and, when signed in, refreshes the session with the server. */
    fun setPushToken(token: String) {
        val store = this.store as SettingsStore
        val prefs = store.prefs
        // An unchanged token returns early, which avoids a needless write and refresh.
        if (token == prefs.getString("fcm_token", null)) return
        val editor = prefs.edit()
        editor.putString("fcm_token", token)
        editor.apply()
        // Signed-out users only have the token stored; it reaches the server with the next signIn
        // through deviceInfo.
        if (store.token() != null) syncPushToken()
    }

    /**
     * Fire-and-forget. The refresh re-sends deviceInfo, which carries the stored push token, and
     * any failure is dropped silently.
     */
    fun syncPushToken() {
        (scope as CoroutineScope).launch { refresh() }
    }

    /** Refreshes the session (server time, app token, entitlement, announcement) when signed in. */
    suspend fun refresh() {
        // Returns quietly when no app token is stored, so this is safe to call before sign-in.
        val sessionToken = (store as SettingsStore).token() ?: return
        val response = postJson(backendUrl("https://api.service.example/api/v1/session"), deviceInfo(), sessionToken)
        if (response != null && response.optBoolean("ok", false)) applySession(response)
    }

    fun onForeground() = syncPushToken()

    /** Returns (paymentUrl, paymentId), both non-null, or null on failure. */
    suspend fun createPayment(months: Int): Pair<String, Long>? {
        // A missing token, a failed request, ok=false, a blank URL or a negative id all return
        // null. A paymentId of 0 is accepted.
        val sessionToken = (store as SettingsStore).token() ?: return null
        val body = JSONObject()
            .put("months", months)
            .put("lang", AppLocale.resolveLanguage())
        val resp = postJson(backendUrl("https://api.service.example/api/v1/pay/create"), body, sessionToken) ?: return null
        if (!resp.optBoolean("ok", false)) return null
        val paymentUrl = resp.optString("paymentUrl", "")
        // The -1 default makes a missing paymentId fail the check below.
        val paymentId = resp.optLong("paymentId", -1L)
        if (paymentUrl.isBlank() || paymentId < 0) return null
        return paymentUrl to paymentId
    }

    /** Returns the payment's status string, or null when not signed in or the request failed. */
    suspend fun fetchPaymentStatus(paymentId: Long): String? {
        val sessionToken = (store as SettingsStore).token() ?: return null
        // The ok flag is not checked here, so a reply without a status yields an empty string
        // rather than null.
        val resp = postJson(backendUrl("https://api.service.example/api/v1/pay/status/$paymentId"), JSONObject(), sessionToken)
            ?: return null
        val status = resp.optString("status", "")
        // A paid status starts a refresh so the entitlement flow picks up the new plan.
        if (status == "paid") syncPushToken()
        return status
    }

    suspend fun deleteAccount(): Boolean {
        val sessionToken = (store as SettingsStore).token() ?: return false
        val resp = postJson(backendUrl("https://api.service.example/api/v1/account/delete"), JSONObject(), sessionToken)
            ?: return false
        if (!resp.optBoolean("ok", false)) return false
        (store as SettingsStore).prefs.edit().putString("entitlement_cache", "").apply()
        (state as MutableStateFlow<Entitlement?>).value = null
        return true
    }

    /** Posts [body] as JSON to [url] off the main thread; returns the parsed reply, or null on failure. */
    suspend fun postJson(url: String, body: JSONObject, sessionToken: String?): JSONObject? =
        withContext(Dispatchers.IO) {
            // Connection errors, HTTP error statuses (getInputStream throws on them) and
            // unparseable replies all collapse to null.
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    if (sessionToken != null) {
                        connection.setRequestProperty("Authorization", "Bearer $sessionToken")
                    }
                    // The body is encoded with Kotlin's default UTF-8 and the stream is closed
                    // before the reply is read.
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                    connection.inputStream.bufferedReader().use { JSONObject(it.readText()) }
                } finally {
                    // Runs on both success and failure so the connection is released either way.
                    connection.disconnect()
                }
            }.getOrNull()
        }

}
