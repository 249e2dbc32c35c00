/*
 * Reads a value from a file descriptor by turning it into a stream and handing that stream to a
 * TlsVersionLookup callback. The descriptor comes from the rewinder, is opened as a
 * FileInputStream and is wrapped in a PooledInputStream that shares the same arrayPool the
 * callback also receives. Whatever readValue returns becomes the result of parse.
 */
package data.decode;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import reader.PooledInputStream;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileParserAdapter implements FileParser {

    public final ParcelFileDescriptorRewinder dataFetcher;
    public final b2.h_2 arrayPool;

    @Override
    public int parse(TlsVersionLookup callback) throws IOException {
        // Kept outside the try so the finally block can close the stream, and stays null if
        // getting the descriptor or building the stream throws.
        PooledInputStream stream = null;
        try {
            FileDescriptor descriptor = dataFetcher.a().getFileDescriptor();
            stream = new PooledInputStream(new FileInputStream(descriptor), arrayPool);
            // Any IOException from the callback propagates to the caller, but only after the
            // finally block has run.
            return callback.readValue(stream, arrayPool);
        } finally {
            // A failure while closing is swallowed, so it never replaces the callback's result or
            // the exception it threw.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // ignored exception
            }
            dataFetcher.a();
        }
    }

    public FileParserAdapter(ParcelFileDescriptorRewinder dataFetcher, b2.h_2 arrayPool) {
        this.dataFetcher = dataFetcher;
        this.arrayPool = arrayPool;
    }
}
