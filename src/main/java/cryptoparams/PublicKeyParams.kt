package cryptoparams

import org.bouncycastle.crypto.params.DSAKeyParameters
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.math.ec.ECPoint

// BouncyCastle's key parameters under the names the SSH key codec uses.
typealias PublicKeyParams = org.bouncycastle.crypto.params.AsymmetricKeyParameter
typealias RsaKeyParams = org.bouncycastle.crypto.params.RSAKeyParameters
typealias DsaParams = org.bouncycastle.crypto.params.DSAParameters
typealias DsaPublicKeyParams = org.bouncycastle.crypto.params.DSAPublicKeyParameters
typealias EcPublicKeyParams = ECPublicKeyParameters
typealias Ed25519PublicKeyParams = Ed25519PublicKeyParameters

fun Ed25519PublicKeyParams(offset: Int, bytes: ByteArray) = Ed25519PublicKeyParameters(bytes, offset)

val DSAKeyParameters.params: DsaParams get() = parameters

val ECKeyParameters.domainParams: ECDomainParameters get() = parameters

val ECPublicKeyParameters.point: ECPoint get() = q

fun ECPoint.encode(compressed: Boolean): ByteArray = getEncoded(compressed)

/** The domain of a named curve, keeping the curve's OID. */
class NamedDomainParams(spec: X9ECParameters) : ECDomainParameters(spec) {
    var curveOid: ASN1ObjectIdentifier? = null
}
