package app.ui3;

import java.io.IOException;

import javax.security.auth.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import com.google.android.exoplayer2.source.hls.m_2;

/**
 * Responses are ignored. Failures only print their stack trace and are not reported further.
 */
public final class ResponseCallback implements Callback, okhttp3.Callback {
    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        m_2.m("call", call);
        error.printStackTrace();
    }
}
