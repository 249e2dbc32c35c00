package http;

import java.io.IOException;
import java.io.UncheckedIOException;

import chain.RequestChain;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp's Interceptor as the app's code implements it: intercept(RequestChain) gives an HttpResponse.
 */
public interface HttpInterceptor extends Interceptor {
    HttpResponse intercept(RequestChain chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return intercept(new RequestChain(chain)).response;
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
