package model

/** The default error callback of showBiometricPrompt: ignores the message. */
class DefaultCallbacks(unused: Int) : (String) -> Unit {
    override fun invoke(message: String) {}
}
