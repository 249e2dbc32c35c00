package http;

import androidx.appcompat.widget.z_2;
import okhttp3.Request;

/**
 * OkHttp's Request.Builder under the name the app's code uses.
 */
public final class HttpRequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public HttpRequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public z_2 build() {
        return new z_2(builder.build());
    }
}
