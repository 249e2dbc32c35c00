/*
 * Collects a line that spans several buffer refills of LineReader and decodes it with the reader's
 * charset.
 */
package app.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader reader, int initialCapacity) {
        super(initialCapacity);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Drops one trailing carriage return, which may end an earlier chunk: bytes "ab\r" decode
        // as "ab".
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }
        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
