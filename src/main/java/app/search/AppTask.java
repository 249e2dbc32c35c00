/*
 * Runs one of two actions picked by kind: posting text as a voice-command form to the API
 * asynchronously, or showing it as a toast through the application context.
 */
package app.search;

import android.content.Context;
import android.widget.Toast;

import api.ApiClient;
import app.player.ApiConfig;
import okhttp3.FormBody;
import okhttp3.Request;

import com.cybenix.report.CrashApplication;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AppTask implements Runnable {
    public final int kind; // 0 = save voice command, 1 = toast, other = nothing
    public final String text; // voice command or toast text

    public AppTask(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // posts the voice command to saveVoiceCommand
                String command = text;
                // A null text throws here, before any request is built.
                Intrinsics.checkNotNullParameter(command, "$string");
                Map<String, String> params = new LinkedHashMap<>();
                params.put("voiceCommand", command);
                ApiClient.getInstance().getClass();
                String url = ApiConfig.getInstance().buildUrl("saveVoiceCommand");
                FormBody.Builder builder = new FormBody.Builder();
                for (String key : params.keySet()) {
                    // A null value would be sent as an empty string; the map holds only the
                    // voiceCommand entry.
                    String value = params.get(key) != null ? params.get(key) : "";
                    builder.add(key, value.toString());
                }
                String clientData = ApiClient.getClientData();
                // clientData is added after the map's fields, so it is the last form field.
                builder.add("clientData", clientData);
                Request.Builder httpRequestBuilder = new Request.Builder();
                httpRequestBuilder.url(url);
                String language = Locale.getDefault().getLanguage();
                // LANG carries the default locale's language code, such as "en".
                httpRequestBuilder.header("LANG", language);
                httpRequestBuilder.method("POST", builder.build());
                Request httpRequest = httpRequestBuilder.build();
                ResponseCallback callback = new ResponseCallback();
                // enqueue returns at once and the response goes to ResponseCallback on OkHttp's
                // thread, so run does not wait for the request.
                ApiClient.httpClient.newCall(httpRequest).enqueue(callback);
                return;
            }
            case 1: {
                // shows the text as a long toast
                String msg = text;
                Context context = CrashApplication.appContext;
                // Toast needs a thread with a Looper, so this branch must run on the main thread
                // or another looper thread.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                // Only modes 0 and 1 are constructed.
                return;
            }
        }
    }
}
