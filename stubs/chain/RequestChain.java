package chain;

import java.io.IOException;
import java.io.UncheckedIOException;

import http.HttpResponse;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * OkHttp's Interceptor.Chain under the name the app's code uses (request is a field there).
 */
public final class RequestChain {
    public final Interceptor.Chain chain;
    public final Request request;

    public RequestChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = chain.request();
    }

    public HttpResponse proceed(Request request) {
        try {
            return new HttpResponse(chain.proceed(request));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
