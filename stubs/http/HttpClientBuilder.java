package http;

/**
 * OkHttp's OkHttpClient.Builder under the name the app's code uses: a copy of a client's settings
 * with a timeout (ms) for the whole call.
 */
public final class HttpClientBuilder {
    public final HttpClient client;
    public int timeout;

    public HttpClientBuilder(HttpClient client) {
        this.client = client;
    }
}
