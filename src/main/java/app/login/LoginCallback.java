/*
 * Handles the replies to two chained HTTP requests: a login reply (mode 0) and a userinfo reply
 * (any other mode). Each reply body is passed through NativeLib.getResponseData with the
 * application instance, then parsed as JSON, and the "code" field picks the branch. A successful
 * login stores the new token in SPUtils and sends the userinfo request with a mode 1 callback that
 * carries the same activity. A successful userinfo reply stores "user_info" and posts
 * LoadInfoEvent(10). Together the two modes share the SPUtils keys "token" and "user_info".
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.z_2;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.LoginActivity;
import com.cybenix.report.CrashApplication;
import com.wochuang.json.NativeLib;

import api.ApiClient;
import app.player.MessageDialogTask;
import app.splash.LoadInfoEvent;
import connection.HttpCall;
import org.greenrobot.eventbus.EventBus;
import http.HttpCallback;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody;
import json.FaqItem;
import json.JsonParser;
import tasks.ShowIpAddressTask;

import java.io.IOException;

/**
 * Mode 0 handles the login reply and requires the activity to be a LoginActivity. Any other mode
 * handles the userinfo reply and accepts any Activity. A failed login request shows its error
 * under the login field; a failed userinfo request is only printed.
 */
public final class LoginCallback implements HttpCallback {
    /**
     * The switches in both callbacks treat 0 as the login path and every other value as the
     * userinfo path.
     */
    public final int mode;
    public final Activity activity;

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        // Both modes print the stack trace. Only mode 0 also reports to the user, through
        // runOnUiThread, so that the view is touched on the UI thread.
        switch (this.mode) {
            case 0:
                e.printStackTrace();
                activity.runOnUiThread(new ShowIpAddressTask(2, activity, e.getMessage()));
                break;
            default:
                e.printStackTrace();
                break;
        }
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        // The request is kept only so the log line can include it when reading or parsing the body
        // fails.
        z_2 request = call.originalRequest;
        ResponseBody body = response.body;
        final int mode = this.mode;
        final Activity activity = this.activity;
        FaqItem json;
        switch (mode) {
            case 0: {
                try {
                    // Any exception while reading, converting or parsing ends handling with a log
                    // line and no UI feedback. A null parse result also returns silently.
                    String bodyText = body.string();
                    String responseData = NativeLib.getResponseData(CrashApplication.instance, bodyText);
                    json = JsonParser.parseObject(responseData);
                    if (json == null) {
                        return;
                    }
                } catch (Exception e) {
                    Log.e("UserHelper", "api接口返回异常:" + ((HttpRequest) request.b));
                    return;
                }
                // A missing code counts as a failure and takes the branch that shows reData.msg.
                Integer code = json.getInteger("code");
                if (code != null && code.intValue() == 1) {
                    // When an earlier token exists, a logout request is sent with an ApiClient(0)
                    // callback. It is not awaited, so the new token is stored straight after.
                    final String oldToken = SPUtils.getInstance().getString("token");
                    if (!TextUtils.isEmpty(oldToken)) {
                        ApiClient.getInstance().request("logout", new FaqItem(false), new ApiClient(0));
                    }
                    // Here reData is read as a string and parsed a second time to reach "token".
                    // The failure branch below reads it directly as a nested object.
                    final String token = JsonParser.parseObject(json.getString("reData")).getString("token");
                    // The token is written before the userinfo request is issued.
                    SPUtils.getInstance().put("token", token);
                    // The cast throws ClassCastException if a mode 0 callback was built with any
                    // activity other than a LoginActivity.
                    LoginActivity loggedInActivity = (LoginActivity) activity;
                    // The userinfo request is chained with mode 1, so its reply lands in the
                    // default branch below.
                    ApiClient.getInstance().request("userinfo", new FaqItem(false), new LoginCallback(loggedInActivity, 1));
                    return;
                }

                final String message = json.getJSONObject("reData").getString("msg");
                final LoginActivity loginActivity = (LoginActivity) activity;
                loginActivity.runOnUiThread(new ShowIpAddressTask(2, loginActivity, message));
                return;
            }
            default: {
                try {
                    String bodyText = body.string();
                    String responseData = NativeLib.getResponseData(CrashApplication.instance, bodyText);
                    json = JsonParser.parseObject(responseData);
                    if (json == null) {
                        return;
                    }
                } catch (Exception e2) {
                    Log.e("UserHelper", "api接口返回异常:" + ((HttpRequest) request.b));
                    return;
                }
                Integer code = json.getInteger("code");
                // Code 2 shows the message with dialog variant 0 and leaves stored keys untouched.
                // Any other non-1 code first removes the stored "user_info" and "token", then shows
                // variant 1.
                if (code != null && code.intValue() == 2) {
                    final String message = json.getJSONObject("reData").getString("msg");
                    activity.runOnUiThread(new MessageDialogTask(activity, message, 0));
                    return;
                } else if (code == null || code.intValue() != 1) {
                    final String message = json.getJSONObject("reData").getString("msg");
                    SPUtils.getInstance().remove("user_info");
                    SPUtils.getInstance().remove("token");
                    activity.runOnUiThread(new MessageDialogTask(activity, message, 1));
                    return;
                } else {
                    // On code 1 the raw reData string is stored under "user_info" before
                    // LoadInfoEvent(10) is posted.
                    final String userInfo = json.getString("reData");
                    SPUtils.getInstance().put("user_info", userInfo);
                    EventBus.getDefault().post(new LoadInfoEvent(10));
                    return;
                }
            }
        }
    }

    public LoginCallback(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
