package http;

import okhttp3.Response;

/**
 * OkHttp's Response as the sign-in callbacks get it: body is a field there.
 */
public final class HttpResponse {
    public final Response response;
    public final ResponseBody body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }
}
