package share;

/** Name the checksum stream copies use for BouncyCastle's Mac (org.bouncycastle.crypto.Mac). */
public interface ShareHandler extends org.bouncycastle.crypto.Mac {
}
