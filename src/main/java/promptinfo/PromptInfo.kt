package promptinfo

import androidx.biometric.BiometricPrompt

/** The settings of a biometric prompt, built into BiometricPrompt.PromptInfo. */
class PromptInfo {
    var title: CharSequence = ""
    var subtitle: CharSequence? = null
    var allowedAuthenticators = 0
    var deviceCredentialAllowed = false

    @Suppress("DEPRECATION")
    fun build(): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
        if (allowedAuthenticators != 0) builder.setAllowedAuthenticators(allowedAuthenticators)
        else builder.setDeviceCredentialAllowed(deviceCredentialAllowed)
        return builder.build()
    }
}
