package http;

import okhttp3.HttpUrl;

/**
 * A request's address as the sign-in callbacks log it.
 */
public final class HttpRequest {
    public final HttpUrl url;

    public HttpRequest(HttpUrl url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return String.valueOf(url);
    }
}
