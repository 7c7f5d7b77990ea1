package cryptonames

import cryptokeys.AsymKey
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.CryptoServicesRegistrar
import java.io.ByteArrayInputStream

// BouncyCastle's crypto interfaces with the members as the merged holder names them.

/** The thread's crypto-services constraints. */
object ServicesRegistrar {
    @JvmField
    val e: ThreadLocal<Any?> = ThreadLocal.withInitial { CryptoServicesRegistrar.getServicesConstraints() }
}

/** RawAgreement: init with the private key, agreement size, and the agreement with a peer key into a buffer. */
interface RawAgreement {
    fun init(param: CipherParameters)

    fun p(): Int

    fun f(publicKey: CipherParameters, buf: ByteArray, off: Int)
}

/** KeyParser: a public key read from a stream. */
interface KeyParser {
    fun k(stream: ByteArrayInputStream): AsymKey
}

/** AsymmetricCipherKeyPairGenerator: a new key pair. */
interface KeyPairGenerator {
    fun h(): AsymmetricCipherKeyPair
}

/** CryptoServiceProperties: the service's name. */
interface ServiceProperties {
    fun getServiceName(): String
}
