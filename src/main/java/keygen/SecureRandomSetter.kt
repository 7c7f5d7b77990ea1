package keygen

import org.bouncycastle.crypto.KeyGenerationParameters

/** BouncyCastle's key-pair generator init: takes the generation parameters (their random source). */
interface SecureRandomSetter {
    fun setSecureRandom(params: KeyGenerationParameters)
}
