package app.ui3;

import java.io.IOException;

import javax.security.auth.callback.Callback;

import app.http.HttpCallback;
import app.http.HttpResponse;
import app.transport.HttpCall;

import com.google.android.exoplayer2.source.hls.m_2;

/**
 * Responses are ignored. Failures only print their stack trace and are not reported further.
 */
public final class ResponseCallback implements Callback, HttpCallback {
    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
    }

    @Override
    public final void onFailure(HttpCall call, IOException error) {
        m_2.m("call", call);
        error.printStackTrace();
    }
}
