/*
 * Tracks app-lock state from the brterminal_lock preferences: locked starts true when a non-OFF
 * mode is stored, and unlock clears it. Companion helpers hash PINs and decode hex.
 */
package app.setup2

import android.app.KeyguardManager
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import sh.codetor.App
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class LockManager(val app: App) {
    val prefs = app.getSharedPreferences("brterminal_lock", Context.MODE_PRIVATE)
    val locked = MutableStateFlow(isLockEnabled())
    val lockFlow = locked.asStateFlow()
    var lockoutUntil = 0L
    var failedAttempts = 0
    var lastAttempt = 0L
    @Volatile var busy = false
    var skipNextLock = false
    var stoppedAt = 0L

    /**
     * A missing, unknown or OFF stored mode falls back to DEVICE when the keyguard reports a
     * secure device, otherwise to PIN.
     */
    fun currentMode(): LockMode = runCatching { LockMode.valueOf(prefs.getString("mode", null) ?: "") }
        .getOrNull()
        ?.takeIf { it != LockMode.OFF }
        ?: if (app.getSystemService(KeyguardManager::class.java).isDeviceSecure) LockMode.DEVICE else LockMode.PIN

    /**
     * A missing mode gives null, and null == false is false, so only a stored value other than OFF
     * returns true.
     */
    fun isLockEnabled(): Boolean = prefs.getString("mode", null)?.equals("OFF") == false
    fun unlock() {
        locked.value = false
    }

    companion object {
        fun hashPin(pin: String, salt: ByteArray): ByteArray {
            val spec = PBEKeySpec(pin.toCharArray(), salt, 120_000, 256)
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        }

        /**
         * Each pair of hex digits becomes one byte, so "0aff" gives 10 and -1.
         */
        fun decode(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
