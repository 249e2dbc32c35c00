package androidx.appcompat.widget;

import http.HttpRequest;
import okhttp3.Request;

/**
 * OkHttp's Request as the sign-in callbacks (ApiResponseCallback, LoginCallback) hold it; b is its address.
 */
public final class z_2 {
    public final Request a;
    public final HttpRequest b;

    public z_2(Request request) {
        this.a = request;
        this.b = new HttpRequest(request.url());
    }
}
