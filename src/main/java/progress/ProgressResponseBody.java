/*
 * Wraps an OkHttp response body so each read from its source reports to a ProgressListener: the
 * running byte count, the declared length, and whether the end was reached. Content type and
 * length pass straight through.
 */
package progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports how much of it has been read.
 */
public final class ProgressResponseBody extends ResponseBody {
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    public final ResponseBody body;
    public final ProgressListener listener;
    public BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapping source is built once and cached, so its running total spans every read of
        // this body.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At the end, read returns -1, which adds nothing; the listener then gets done
                    // true with the final total. For example, reads of 1000 then -1 report (1000,
                    // length, false), then (1000, length, true).
                    total += read != -1 ? read : 0;
                    listener.onProgress(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
