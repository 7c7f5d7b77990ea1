package sshcurves

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.util.SSHNamedCurves
import org.bouncycastle.math.ec.ECCurve

/** The SSH names of the NIST curves and their OIDs, both ways, and the names of the curves themselves. */
object SshCurveNames {
    @JvmField val oidsByName: Map<String, ASN1ObjectIdentifier> =
        listOf("nistp256", "nistp384", "nistp521").associateWith { SSHNamedCurves.getByName(it) }
    @JvmField val namesByOid: Map<ASN1ObjectIdentifier, String> = oidsByName.entries.associate { (name, oid) -> oid to name }
    @JvmField val curveKeys: Map<ECCurve, String> = oidsByName.entries.associate { (name, oid) -> SSHNamedCurves.getParameters(oid).curve to name }
    @JvmField val namesByCurveKey: Map<String, String> = oidsByName.keys.associateWith { it }
}
