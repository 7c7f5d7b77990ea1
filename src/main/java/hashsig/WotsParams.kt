package hashsig

/** WOTS+ parameters: the number of chains in a key and the bytes of each. */
interface WotsParams {
    val keyCount: Int
    val keyLength: Int
}
