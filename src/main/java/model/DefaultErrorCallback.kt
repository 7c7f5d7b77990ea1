package model

/** The default error callback of showBiometricPrompt: ignores the message. */
class DefaultErrorCallback : (String) -> Unit {
    override fun invoke(message: String) {}
}
