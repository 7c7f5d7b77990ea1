/*
 * Adapts BiometricPrompt results to plain callbacks. Success always calls onDone, while an error
 * calls onError with no argument for kind 0, or with the message text for other kinds.
 */
package app.ui

import androidx.biometric.BiometricPrompt

class ResultCallback(
    private val onDone: () -> Unit,

    private val onError: Any?,
    private val kind: Int)
: BiometricPrompt.AuthenticationCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onAuthenticationError(errorCode: Int, msg: CharSequence) = when (kind) {
        0 -> (onError as () -> Unit).invoke()
        else -> (onError as (String) -> Unit).invoke(msg.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = when (kind) {
        0 -> onDone()
        else -> onDone()
    }
}
