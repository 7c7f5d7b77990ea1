package streams

/** BouncyCastle's stream helpers. */
typealias StreamUtil = org.bouncycastle.util.io.Streams
