package http;

import okhttp3.Response;

/**
 * OkHttp's Response under the name the app's code uses: body is a field there.
 */
public final class HttpResponse {
    public final Response response;
    public final ResponseBody body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    public void close() {
        response.close();
    }
}
