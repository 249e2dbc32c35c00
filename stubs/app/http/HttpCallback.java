package app.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's Callback as ResponseCallback and FileDownloader implement it: with the call under one of
 * its two names (app.transport.HttpCall or app.connection.HttpCall) and the response as HttpResponse.
 * An implementation overrides the pair it uses; the other pair does nothing.
 */
public interface HttpCallback extends Callback {
    @Override
    default void onResponse(Call call, Response response) {
        HttpResponse httpResponse = new HttpResponse(response);
        onResponse(new app.transport.HttpCall(call), httpResponse);
        onResponse(new app.connection.HttpCall(call), httpResponse);
    }

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(new app.transport.HttpCall(call), e);
        onFailure(new app.connection.HttpCall(call), e);
    }

    default void onResponse(app.transport.HttpCall call, HttpResponse response) {
    }

    default void onResponse(app.connection.HttpCall call, HttpResponse response) {
    }

    default void onFailure(app.transport.HttpCall call, IOException e) {
    }

    default void onFailure(app.connection.HttpCall call, IOException e) {
    }
}
