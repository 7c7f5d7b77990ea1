/*
 * Wraps a stream so every byte returned by a read also reaches a running checksum, keeping the
 * checksum in step with what the caller consumed. Both single-byte and block reads feed target,
 * and FilterInputStream's read(byte[]) routes through the block method. skip, however, goes
 * straight to the wrapped stream, so skipped bytes are not counted.
 */
package checksum;

import org.bouncycastle.crypto.Mac;

import org.bouncycastle.crypto.Digest;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Passes each byte read to a checksum target: kind 0 feeds a Mac, any other kind a
 * Digest. target must match kind or the cast fails on the first read.
 */
public final class ChecksumInputStream extends FilterInputStream {
    public final int kind;
    public final Object target;

    @Override
    public final int read() throws IOException {
        switch (this.kind) {
            case 0: {
                final int value = this.in.read();
                // A return of -1 marks end of stream and is not fed, so the checksum covers only
                // real bytes.
                if (value >= 0) {
                    ((Mac) this.target).update((byte) value);
                }
                return value;
            }
            default: {
                final int value = this.in.read();
                if (value >= 0) {
                    ((Digest) this.target).update((byte) value);
                }
                return value;
            }
        }
    }

    @Override
    public final int read(final byte[] buffer, final int offset, final int length) throws IOException {
        switch (this.kind) {
            case 0: {
                final int bytes = this.in.read(buffer, offset, length);
                // Only a positive count is fed, and -1 at end of stream is left out; in the
                // default branch a zero count is passed on and adds nothing.
                if (bytes > 0) {
                    ((Mac) this.target).update(buffer, offset, bytes);
                }
                return bytes;
            }
            default: {
                final int bytes = this.in.read(buffer, offset, length);
                if (bytes >= 0) {
                    ((Digest) this.target).update(buffer, offset, bytes);
                }
                return bytes;
            }
        }
    }

    public ChecksumInputStream(final FilterInputStream filterInputStream, final Object target, final int kind) {
        super(filterInputStream);
        this.kind = kind;
        this.target = target;
    }
}
