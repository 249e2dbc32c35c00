package app.http;

import androidx.appcompat.widget.z_2;
import okhttp3.Request;

/**
 * OkHttp's Request.Builder under the name AppTask uses.
 */
public final class HttpRequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public HttpRequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public HttpRequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public HttpRequestBuilder method(String method, FormBody body) {
        builder.method(method, body.body);
        return this;
    }

    public z_2 build() {
        return new z_2(builder.build());
    }
}
