package app.ui

import androidx.biometric.BiometricPrompt

class ResultCallback(
    private val onDone: () -> Unit,

    private val onMessage: Any?,
    private val kind: Int)
: BiometricPrompt.AuthenticationCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onAuthenticationError(errorCode: Int, msg: CharSequence) = when (kind) {
        0 -> (onMessage as () -> Unit).invoke()
        else -> (onMessage as (String) -> Unit).invoke(msg.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = when (kind) {
        0 -> onDone()
        else -> onDone()
    }
}
