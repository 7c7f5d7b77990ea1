package asn1

typealias ObjectId = org.bouncycastle.asn1.ASN1ObjectIdentifier
