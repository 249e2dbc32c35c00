package app.ui3;

import java.io.IOException;

import javax.security.auth.callback.Callback;

import app.http.HttpCallback;
import app.http.HttpResponse;
import app.transport.HttpCall;

import kotlin.jvm.internal.Intrinsics;

/**
 * Responses are ignored. Failures only print their stack trace and are not reported further.
 */
public final class ResponseCallback implements Callback, HttpCallback {
    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
    }

    @Override
    public final void onFailure(HttpCall call, IOException error) {
        Intrinsics.checkNotNullParameter(call, "call");
        error.printStackTrace();
    }
}
