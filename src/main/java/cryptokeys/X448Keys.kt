package cryptokeys

import org.bouncycastle.crypto.params.X448PrivateKeyParameters
import org.bouncycastle.crypto.params.X448PublicKeyParameters

/** BouncyCastle's key types under the names the key agreement and parser use. */
typealias AsymKey = org.bouncycastle.crypto.params.AsymmetricKeyParameter
typealias DhGroup = org.bouncycastle.crypto.params.DHParameters
typealias DhPublic = org.bouncycastle.crypto.params.DHPublicKeyParameters
typealias X448Private = X448PrivateKeyParameters
typealias X448Public = X448PublicKeyParameters
typealias RandomPrivateKey = X448PrivateKeyParameters

val X448PrivateKeyParameters.data: ByteArray get() = encoded

val X448PublicKeyParameters.data: ByteArray get() = encoded

fun X448PrivateKeyParameters.publicKey(): X448PublicKeyParameters = generatePublicKey()
