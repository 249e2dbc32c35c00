package app.transport;

import okhttp3.Call;

/**
 * OkHttp's Call under the name ResponseCallback uses.
 */
public final class HttpCall {
    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }
}
