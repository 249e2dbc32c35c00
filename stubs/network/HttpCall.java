package network;

import androidx.appcompat.widget.z_2;
import okhttp3.Call;

/**
 * OkHttp's Call as ApiResponseCallback gets it (request is a field there).
 */
public final class HttpCall {
    public final Call call;
    public final z_2 request;

    public HttpCall(Call call) {
        this.call = call;
        this.request = new z_2(call.request());
    }
}
