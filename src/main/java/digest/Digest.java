package digest;

/** Name the checksum stream copies use for BouncyCastle's Digest (org.bouncycastle.crypto.Digest). */
public interface Digest extends org.bouncycastle.crypto.Digest {
}
