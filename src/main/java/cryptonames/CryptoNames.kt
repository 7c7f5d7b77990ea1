package cryptonames

import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.CryptoServicesRegistrar
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import java.io.ByteArrayInputStream

// BouncyCastle's crypto interfaces with their members, for the classes that implement them.

/** The thread's crypto-services constraints. */
object ServicesRegistrar {
    @JvmField
    val constraints: ThreadLocal<Any?> = ThreadLocal.withInitial { CryptoServicesRegistrar.getServicesConstraints() }
}

/** RawAgreement: init with the private key, agreement size, and the agreement with a peer key into a buffer. */
interface RawAgreement {
    fun init(param: CipherParameters)

    fun getAgreementSize(): Int

    fun calculateAgreement(publicKey: CipherParameters, buf: ByteArray, off: Int)
}

/** KeyParser: a public key read from a stream. */
interface KeyParser {
    fun readKey(stream: ByteArrayInputStream): AsymmetricKeyParameter
}

/** AsymmetricCipherKeyPairGenerator: a new key pair. */
interface KeyPairGenerator {
    fun generateKeyPair(): AsymmetricCipherKeyPair
}

/** CryptoServiceProperties: the service's name. */
interface ServiceProperties {
    fun getServiceName(): String
}
