/*
 * Sends the app's API calls and handles their replies. request() builds the form from the caller's
 * parameters plus getClientData() and hands the call to the shared OkHttpClient, whose callback
 * then runs on an OkHttp worker thread. An ApiClient used as that callback passes the reply text
 * through NativeLib.getResponseData, parses it as JSON and acts on its mode only when the reply's
 * code is 1. post() and postLog() take exactly the same path as request().
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.CrashApplication;
import com.wochuang.json.NativeLib;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.player.ApiConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's API client.
 * A call is a form POST to ApiConfig.getApiUrl(action): the parameters in order (null as ""), then
 * "clientData", with header LANG, sent with enqueue. An ApiClient object is also a reply callback; its
 * mode picks what the reply does: 0 logout, 1 logdeviceinfo, 2 logvod, 3 operationlog (replies only
 * logged), 4 getFaqList (the list is stored in the "faq" preference), 5 feedback (a toast).
 */
public final class ApiClient implements Callback {
    /**
     * One client is shared by every call, so OkHttp pools its connections; it allows 10 s to
     * connect and 30 s to read a reply.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
    public static ApiClient instance;

    /**
     * Picks the reply handling in onResponse; any value other than 4 or 5, such as the -1 from
     * getInstance(), does nothing after a good reply.
     */
    public final int mode;

    public ApiClient(int mode) {
        this.mode = mode;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Mode -1 reaches the default branch, so this shared instance only logs
                    // failures and refused replies.
                    instance = new ApiClient(-1);
                }
            }
        }
        return instance;
    }

    public static void request(String action, JSONObject params, Callback callback) {
        String url = ApiConfig.getInstance().getApiUrl(action);
        // With no URL the call is dropped after logging, and the callback gets neither onResponse
        // nor onFailure.
        if (url == null) {
            Log.e("ApiClient", "no API address for " + action);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // clientData is added after the caller's fields; a caller key with the same name would be
        // sent as a second field, not replaced.
        form.add("clientData", getClientData());
        Request request = new Request.Builder().url(url)
                .header("LANG", Locale.getDefault().getLanguage())
                .post(form.build()).build();
        // enqueue returns at once, and the reply arrives later on an OkHttp worker thread.
        httpClient.newCall(request).enqueue(callback);
    }

    public static void post(String action, JSONObject params, Callback callback) {
        request(action, params, callback);
    }

    public static void postLog(String action, JSONObject params, Callback callback) {
        request(action, params, callback);
    }

    /** The device's identity and stored token, sent with every call (userinfo and logout send nothing else). */
    public static String getClientData() {
        // Passing true keeps insertion order, so the JSON keys come out as token, androidId,
        // packageName, versionCode, lang.
        JSONObject data = new JSONObject(true);
        Context context = CrashApplication.instance;
        data.put("token", SPUtils.getInstance().getString("token"));
        // Before the application instance exists, only token and lang are sent.
        if (context != null) {
            data.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            data.put("packageName", context.getPackageName());
            try {
                data.put("versionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                // A failed package lookup sends versionCode 0 instead of failing the whole call.
                data.put("versionCode", 0);
            }
        }
        data.put("lang", Locale.getDefault().getLanguage());
        return data.toJSONString();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ApiClient", "mode " + mode + ": " + call.request().url(), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // The whole body is read into a string before close(), so the text stays usable for
        // parsing and logging.
        String text = body == null ? null : body.string();
        response.close();
        JSONObject result;
        try {
            // Any exception from NativeLib.getResponseData or the parser ends handling here, with
            // only a log line.
            result = JSON.parseObject(NativeLib.getResponseData(CrashApplication.instance, text));
        } catch (Exception e) {
            Log.e("ApiClient", "bad reply from " + call.request().url() + ": " + text);
            return;
        }
        Integer code = result == null ? null : result.getInteger("code");
        // The code must be exactly 1: a null result, a missing code or a code such as 0 all count
        // as refused.
        if (code == null || code != 1) {
            Log.w("ApiClient", "mode " + mode + " refused: " + text);
            return;
        }
        switch (mode) {
            case 4:
                // reData is the FAQ list ({question, answer} objects), as a string or an array.
                Object reData = result.get("reData");
                // A string reData is stored as sent; any other value is serialised back to JSON
                // text first, so an array becomes the string that parseArray checks.
                String faq = reData instanceof String ? (String) reData : JSON.toJSONString(reData);
                try {
                    // parseArray only validates and its result is discarded; if it throws, the
                    // stored faq value stays unchanged.
                    JSON.parseArray(faq);
                    SPUtils.getInstance().put("faq", faq);
                } catch (Exception e) {
                    Log.e("ApiClient", "bad FAQ list: " + faq);
                }
                return;
            case 5:
                // A toast must be shown on the main thread, but this callback runs on OkHttp's
                // thread, so the toast is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(CrashApplication.instance, "Successful", Toast.LENGTH_SHORT).show());
                return;
            default:
        }
    }
}
