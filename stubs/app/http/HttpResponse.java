package app.http;

import okhttp3.Response;

/**
 * OkHttp's Response under the name the download code uses: body is a field there.
 */
public final class HttpResponse {
    public final Response response;
    public final HttpResponseBody body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new HttpResponseBody(response.body());
    }
}
