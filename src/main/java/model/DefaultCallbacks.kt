package model

/** The default error callback of showBiometricPrompt (variant 26 of the minified callbacks): ignores the message. */
class DefaultCallbacks(unused: Int) : (String) -> Unit {
    override fun invoke(message: String) {}
}
