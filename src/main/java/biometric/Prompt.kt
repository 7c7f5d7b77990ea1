package biometric

typealias Prompt = androidx.biometric.BiometricPrompt
