/*
 * Receives the results of the voice-command request: responses are ignored and failures only print
 * their stack trace.
 */
package app.search;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        // A null call throws before the trace is printed.
        Intrinsics.checkNotNullParameter(call, "call");
        error.printStackTrace();
    }
}
