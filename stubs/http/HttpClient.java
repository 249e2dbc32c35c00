package http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.z_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * OkHttp's OkHttpClient under the name the app's code uses.
 */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpClient(HttpClientBuilder builder) {
        this(builder.client.client.newBuilder().callTimeout(builder.timeout, TimeUnit.MILLISECONDS).build());
    }

    public PendingCall newCall(z_2 request) {
        return new PendingCall(client.newCall(request.a));
    }

    public static final class PendingCall {
        public final Call call;

        PendingCall(Call call) {
            this.call = call;
        }

        public HttpResponse execute() throws IOException {
            return new HttpResponse(call.execute());
        }

        public void enqueue(Callback callback) {
            call.enqueue(callback);
        }
    }
}
