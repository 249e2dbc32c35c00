package app.http;

import okio.BufferedSource;

/**
 * OkHttp's ResponseBody under the name the download code uses.
 */
public final class HttpResponseBody {
    public final okhttp3.ResponseBody body;

    public HttpResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public BufferedSource source() {
        return body.source();
    }
}
