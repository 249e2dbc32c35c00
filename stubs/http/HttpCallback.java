package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's Callback as the sign-in callbacks implement it: with the call under one of its two names
 * (network.HttpCall for ApiResponseCallback, connection.HttpCall for LoginCallback) and the response
 * as HttpResponse. An implementation overrides the pair it uses; the other pair does nothing.
 */
public interface HttpCallback extends Callback {
    @Override
    default void onResponse(Call call, Response response) {
        HttpResponse httpResponse = new HttpResponse(response);
        onResponse(new network.HttpCall(call), httpResponse);
        onResponse(new connection.HttpCall(call), httpResponse);
    }

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(new network.HttpCall(call), e);
        onFailure(new connection.HttpCall(call), e);
    }

    default void onResponse(network.HttpCall call, HttpResponse response) {
    }

    default void onResponse(connection.HttpCall call, HttpResponse response) {
    }

    default void onFailure(network.HttpCall call, IOException e) {
    }

    default void onFailure(connection.HttpCall call, IOException e) {
    }
}
