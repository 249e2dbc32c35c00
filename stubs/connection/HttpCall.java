package connection;

import androidx.appcompat.widget.z_2;
import okhttp3.Call;

/**
 * OkHttp's Call as LoginCallback gets it (originalRequest is a field there).
 */
public final class HttpCall {
    public final Call call;
    public final z_2 originalRequest;

    public HttpCall(Call call) {
        this.call = call;
        this.originalRequest = new z_2(call.request());
    }
}
