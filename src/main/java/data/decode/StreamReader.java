/*
 * Adapts a plain InputStream to the DataReader interface, reading single bytes, big-endian 16-bit
 * values, blocks and skips. Reads that hit the end of the stream before any byte arrives throw
 * EndOfStreamException instead of returning -1.
 */
package data.decode;

import reader.DataReader;
import reader.EndOfStreamException;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements DataReader {
    public final InputStream stream;

    /**
     * Returns how many bytes were really skipped, which is less than length only if the stream
     * ended first; a negative length skips nothing and returns 0.
     */
    @Override
    public long skip(long length) throws IOException {
        if (length < 0) {
            return 0;
        }
        long total = length;
        while (total > 0) {
            // InputStream.skip may return 0 without being at the end, so a single read() is used
            // as a fallback to tell a stalled skip from a real end of stream.
            long skipped = stream.skip(total);
            if (skipped > 0) {
                total -= skipped;
                continue;
            }
            int b = stream.read();
            if (b == -1) {
                break;
            }
            total--;
        }
        return length - total;
    }


    /**
     * Fills buffer from index 0 until length bytes are in or the stream ends, so a short count
     * means end of stream. Example: length 10 with only 4 bytes left returns 4, and the next call
     * throws.
     */
    @Override
    public int read(byte[] buffer, int length) throws IOException {
        int totalRead = 0;
        int read = 0;
        while (totalRead < length
                && (read = stream.read(buffer, totalRead, length - totalRead)) != -1) {
            totalRead += read;
        }
        // If no bytes were read because the stream was already at the end, we have the
        // opportunity to throw our EOF exception.
        if (totalRead == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }


    @Override
    public short readByte() throws IOException {
        int b = stream.read();
        if (b == -1) {
            throw new EndOfStreamException();
        }
        // The value lies in 0..255, since read() returns an unsigned byte.
        return (short) b;
    }

    public StreamReader(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Combines two bytes big-endian: Java evaluates the left readByte first, so bytes 0x12 then
     * 0x34 give 0x1234 (4660); the result lies in 0..65535.
     */
    @Override
    public int readUnsignedShort() throws IOException {
        return readByte() << 8 | readByte();
    }

}
