package http;

import java.io.IOException;

/**
 * OkHttp's ResponseBody as the sign-in callbacks read it.
 */
public final class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
