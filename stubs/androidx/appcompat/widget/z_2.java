package androidx.appcompat.widget;

import http.HttpRequest;
import okhttp3.Request;

/**
 * The shrunk name under which the app's code holds an OkHttp Request; b is its address.
 */
public final class z_2 {
    public final Request a;
    public final HttpRequest b;

    public z_2(Request request) {
        this.a = request;
        this.b = new HttpRequest(request.url());
    }
}
