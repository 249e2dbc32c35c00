package app.connection;

import okhttp3.Call;

/**
 * OkHttp's Call under the name FileDownloader uses.
 */
public final class HttpCall {
    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }
}
