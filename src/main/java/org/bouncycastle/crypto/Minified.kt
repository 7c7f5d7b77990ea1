package org.bouncycastle.crypto

// BouncyCastle's crypto types under their minified names. BouncyCastle's jar is signed, so the
// interfaces and object declared here live in package cryptonames.

typealias h_2 = CipherParameters
typealias m_2 = CryptoServicesConstraints
typealias n_2 = AsymmetricCipherKeyPair

typealias p_2 = cryptonames.ServicesRegistrar
typealias J = cryptonames.RawAgreement
typealias j_2 = cryptonames.KeyParser
typealias b_2 = cryptonames.KeyPairGenerator
typealias A_2 = cryptonames.ServiceProperties
