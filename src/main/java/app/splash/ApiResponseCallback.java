/*
 * Handles the HTTP replies for three startup requests, chosen by mode. Each reply body is decoded
 * through NativeLib and parsed as JSON, and its "code" field decides the outcome: 1 means success,
 * while a missing or different code means failure. Results reach the splash screen in three ways:
 * as LoadInfoEvent posts on the default EventBus, as a token saved in SPUtils, or as tasks run on
 * the activity's UI thread. A body that is null, cannot be read or decoded, or parses to null ends
 * the call with at most a log line.
 */
package app.splash;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.z_2;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.LoginActivity;
import com.cybenix.SplashActivity;
import com.cybenix.report.CrashApplication;
import kotlin.jvm.internal.Intrinsics;
import com.wochuang.json.DeviceIdUtil;
import com.wochuang.json.NativeLib;

import api.ApiClient;
import app.search.AppTask;
import org.greenrobot.eventbus.EventBus;
import http.HttpCallback;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody;
import json.FaqItem;
import json.JsonParser;
import network.HttpCall;

import java.io.IOException;

public final class ApiResponseCallback implements HttpCallback {
    /**
     * Modes 0 and 1 both store a token on success and differ only in how they handle failure; any
     * other value reads the enable flag instead.
     */
    public final int mode;
    public final SplashActivity activity;

    public ApiResponseCallback(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override // http.HttpCallback
    public final void onResponse(HttpCall call, HttpResponse response) {
        FaqItem result;
        z_2 request = call.request;
        ResponseBody body = response.body;
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // A null body throws here, inside the try, so it is logged and dropped like
                    // any parse error.
                    Intrinsics.checkNotNull(body);
                    result = JsonParser.parseObject(NativeLib.getResponseData(CrashApplication.instance, body.string()));
                    if (result == null) {
                        return;
                    }
                } catch (Exception e) {
                    Log.e("UserHelper", "api接口返回异常:" + ((HttpRequest) request.b));
                    return;
                }
                Integer code = result.getInteger("code");
                // On failure this sends the device's CPU id, serial and MAC to logdeviceinfo, then
                // posts event 7.
                if (code == null || code.intValue() != 1) {
                    int state = SplashActivity.DEFAULT_STATE;
                    splashActivity.getClass();
                    FaqItem deviceInfo = new FaqItem(false);
                    deviceInfo.put("cpuId", DeviceIdUtil.getCPUId());
                    deviceInfo.put("sn", DeviceIdUtil.getSN());
                    deviceInfo.put("mac", DeviceIdUtil.getMac());
                    ApiClient apiClient = ApiClient.getInstance();
                    ApiClient callback = new ApiClient(1);
                    apiClient.getClass();
                    ApiClient.post("logdeviceinfo", deviceInfo, callback);
                    EventBus.getDefault().post(new LoadInfoEvent(7));
                } else {
                    // reData holds a JSON string, so it is parsed a second time before token is
                    // read. The token is stored before event 9 is posted, so anything handling 9
                    // can already read it.
                    String token = JsonParser.parseObject(result.getString("reData")).getString("token");
                    SPUtils.getInstance().put("token", token);
                    EventBus.getDefault().post(new LoadInfoEvent(9));
                }
                break;
            case 1:
                try {
                    Intrinsics.checkNotNull(body);
                    result = JsonParser.parseObject(NativeLib.getResponseData(CrashApplication.instance, body.string()));
                    if (result == null) {
                        return;
                    }
                } catch (Exception e) {
                    Log.e("UserHelper", "api接口返回异常:" + ((HttpRequest) request.b));
                    return;
                }
                Integer tokenCode = result.getInteger("code");
                if (tokenCode == null || tokenCode.intValue() != 1) {
                    // Mode 3 of SplashNetworkTask, run on the UI thread, opens the login screen
                    // and finishes the splash screen.
                    splashActivity.runOnUiThread(new SplashNetworkTask(splashActivity, 3));
                } else {
                    String token = JsonParser.parseObject(result.getString("reData")).getString("token");
                    SPUtils.getInstance().put("token", token);
                    EventBus.getDefault().post(new LoadInfoEvent(9));
                }
                break;
            default:
                try {
                    Intrinsics.checkNotNull(body);
                    result = JsonParser.parseObject(NativeLib.getResponseData(CrashApplication.instance, body.string()));
                    if (result == null) {
                        return;
                    }
                } catch (Exception e) {
                    Log.e("UserHelper", "api接口返回异常:" + ((HttpRequest) request.b));
                    return;
                }
                Integer checkCode = result.getInteger("code");
                if (checkCode == null || checkCode.intValue() != 1) {
                    // Unlike the success branch, this reads reData as a nested object and shows
                    // its msg through AppTask on the UI thread.
                    String msg = result.getJSONObject("reData").getString("msg");
                    splashActivity.runOnUiThread(new AppTask(msg, 1));
                } else {
                    Integer enable = JsonParser.parseObject(result.getString("reData")).getInteger("enable");
                    // Only an enable value equal to 1 lets startup continue with event 8; a
                    // missing or different value sends the user to the login screen.
                    if (enable == null || enable.intValue() != 1) {
                        splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                        splashActivity.finish();
                    } else {
                        EventBus.getDefault().post(new LoadInfoEvent(8));
                    }
                }
                break;
        }
    }

    @Override // http.HttpCallback
    public final void onFailure(HttpCall call, IOException e) {
        // Network failures post no event and run no task, so the splash flow gets no signal from
        // here; only the default mode prints the stack trace.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                e.printStackTrace();
                break;
        }
    }
}
