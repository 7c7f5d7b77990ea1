package keygen

import keygenparams.KeyGenParams

/** BouncyCastle's key-pair generator init: takes the generation parameters (their random source). */
interface SecureRandomSetter {
    fun setSecureRandom(params: KeyGenParams)
}
