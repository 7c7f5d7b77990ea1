/*
 * Lets code that writes to an OutputStream drive a Mac, Digest or Signature directly. Single bytes
 * and slices go to the matching update call. Whole arrays go straight to the Signature for kind 2;
 * for any other kind they pass through OutputStream.write(byte[]), which hands them on as one
 * slice to the three-argument write. SignatureException is rethrown as IOException so the
 * OutputStream contract holds.
 */
package checksum;

import org.bouncycastle.crypto.Mac;

import org.bouncycastle.crypto.Digest;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Sink that only feeds written bytes to target: kind 0 a Mac, 1 a Digest, anything else a
 * Signature. Nothing is written onward. The constructor leaves target unset, so it must be
 * assigned before the first write.
 */
public final class ChecksumOutputStream extends OutputStream {
    /**
     * The object placed here must match kind, or the first write fails with ClassCastException.
     */
    public Object target;
    public final int kind;

    @Override
    public final void write(final int value) throws IOException {
        switch (this.kind) {
            case 0: {
                ((Mac) this.target).update((byte) value);
                return;
            }
            case 1: {
                ((Digest) this.target).update((byte) value);
                return;
            }
            default: {
                try {
                    ((Signature) this.target).update((byte) value);
                }
                catch (final SignatureException ex) {
                    // The wrapper keeps the original exception as its cause and copies its
                    // message.
                    throw new IOException(ex.getMessage(), ex);
                }
            }
        }
    }

    @Override
    public void write(final byte[] array) throws IOException {
        switch (this.kind) {
            case 2: {
                try {
                    ((Signature) this.target).update(array);
                    return;
                }
                catch (final SignatureException ex) {
                    throw new IOException(ex.getMessage(), ex);
                }
            }
            default: {
                // For every kind but 2, this ends in write(array, 0, array.length) below.
                super.write(array);
            }
        }
    }

    @Override
    public final void write(final byte[] array, final int offset, final int length) throws IOException {
        switch (this.kind) {
            case 0: {
                ((Mac) this.target).update(array, offset, length);
                return;
            }
            case 1: {
                ((Digest) this.target).update(array, offset, length);
                return;
            }
            default: {
                try {
                    ((Signature) this.target).update(array, offset, length);
                }
                catch (final SignatureException ex) {
                    throw new IOException(ex.getMessage(), ex);
                }
            }
        }
    }

    public ChecksumOutputStream(final int kind) {
        this.kind = kind;
    }
}
