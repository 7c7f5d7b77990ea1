package biometric

import android.content.Context
import androidx.biometric.BiometricManager

/** Whether a biometric can authenticate on this device (0 when it can). */
class BiometricChecker(private val injector: BiometricInjector) {
    fun canAuthenticate(): Int = BiometricManager.from(injector.context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
}

class BiometricInjector(val context: Context, unused: Int)
