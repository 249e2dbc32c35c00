/*
 * Reads newline-terminated lines from a stream through an 8192-byte buffer, with pos and end
 * marking the unread bytes. Each call is serialized on the stream, and a null buffer marks the
 * reader closed. A line found inside the buffer is decoded directly; one that runs past the buffer
 * end is gathered in a LineBuffer across refills.
 */
package app.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream stream;
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // A null charset raises NullPointerException, and any charset other than
        // US-ASCII is rejected below.
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = fileInputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        int lineEnd;
        byte[] buffer;
        synchronized (this.stream) {
            byte[] current = this.buf;
            if (current == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty buffer is refilled first; end of stream here raises EOFException rather
            // than returning null.
            if (this.pos >= this.end) {
                int bytesRead = this.stream.read(buf, 0, buf.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = bytesRead;
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == 10) {
                    int start = this.pos;
                    // Worked cases: bytes "ab\r\n" give i 3 and lineEnd 2, so "ab"; "ab\n" keeps
                    // lineEnd at i, also "ab"; a bare "\n" gives "".
                    if (i != start) {
                        lineEnd = i - 1;
                        // drop a \r that precedes the \n
                        if (this.buf[lineEnd] != 13) {
                            lineEnd = i;
                        }
                    } else {
                        lineEnd = i; // empty line
                    }
                    String result = new String(this.buf, start, lineEnd - start, this.charset.name());
                    this.pos = i + 1;
                    return result;
                }
            }
            LineBuffer out = new LineBuffer(this, (this.end - this.pos) + 80);
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Marking the buffer consumed before reading means a read that throws leaves pos
                // at or above end, so the next call refills instead of copying these bytes again.
                this.end = -1;
                buffer = this.buf;
                int refilled = this.stream.read(buffer, 0, buffer.length);
                if (refilled == -1) {
                    // Bytes already gathered are discarded here, so a last line with no newline is
                    // never returned.
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = refilled;
                for (int j = this.pos; j != this.end; j++) {
                    if (this.buf[j] == 10) {
                        buffer = this.buf;
                        int pos = this.pos;
                        if (j != pos) {
                            // A carriage return before this newline is still written and is
                            // removed by LineBuffer.toString.
                            out.write(buffer, pos, j - pos);
                        }
                        this.pos = j + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buf != null) {
                // Clearing buf first makes later readLine calls fail with IOException and a second
                // close do nothing.
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
