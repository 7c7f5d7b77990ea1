package biometric

import androidx.biometric.BiometricManager
import biometricimpl.BiometricInjector

/** Whether a biometric can authenticate on this device (0 when it can). */
class BiometricChecker(private val injector: BiometricInjector) {
    fun canAuthenticate(): Int = BiometricManager.from(injector.context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
}
