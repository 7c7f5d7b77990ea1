/*
 * Finds X9 curve parameters by OID, trying CustomNamedCurves before ECNamedCurveTable; a null OID
 * gives null.
 */
package ecnames

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x9.ECNamedCurveTable
import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.crypto.ec.CustomNamedCurves

object CurveLookup {
    @JvmStatic fun byOid(oid: ASN1ObjectIdentifier?): X9ECParameters? =
        oid?.let { CustomNamedCurves.getByOID(it) ?: ECNamedCurveTable.getByOID(it) }
}
