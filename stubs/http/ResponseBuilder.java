package http;

import okhttp3.Response;

/**
 * OkHttp's Response.Builder under the name the app's code uses (body is a field there).
 */
public final class ResponseBuilder {
    public final Response.Builder builder;
    public okhttp3.ResponseBody body;

    public ResponseBuilder(HttpResponse response) {
        this.builder = response.response.newBuilder();
        this.body = response.response.body();
    }

    public HttpResponse build() {
        return new HttpResponse(builder.body(body).build());
    }
}
