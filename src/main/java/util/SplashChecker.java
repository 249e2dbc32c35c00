package util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cybenix.SplashActivity;
import com.cybenix.report.CrashApplication;
import com.wochuang.json.NativeLib;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import api.ApiClient;
import app.splash.LoadInfoEvent;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import update.AppUpdater;

/**
 * Startup step 4: asks the server for the newest version (POST "checkUpdate" with versionCode and pn).
 * The reply's reData is the update information (UpdateRootBean's fields: Code, UpdateStatus,
 * VersionCode, VersionName, ModifyContent, DownloadUrl, ApkSize, ApkMd5 ...). A VersionCode above the
 * app's shows the update dialog; anything else (no newer version, a refusal, no reply) lets the
 * startup go on with LoadInfoEvent(5).
 */
public final class SplashChecker implements Runnable, Callback {
    public final SplashActivity activity;

    public SplashChecker(SplashActivity activity) {
        this.activity = activity;
    }

    public int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject(true);
        params.put("versionCode", versionCode());
        params.put("pn", activity.getPackageName());
        ApiClient.request("checkUpdate", params, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("SplashChecker", "update check failed", e);
        EventBus.getDefault().post(new LoadInfoEvent(5));
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject info = null;
        try {
            ResponseBody body = response.body();
            JSONObject reply = JSON.parseObject(NativeLib.getResponseData(CrashApplication.instance, body.string()));
            Object reData = reply.get("reData");
            info = reData instanceof String ? JSON.parseObject((String) reData) : reply.getJSONObject("reData");
        } catch (Exception e) {
            Log.e("SplashChecker", "bad update reply", e);
        }
        Integer newest = info == null ? null : info.getInteger("VersionCode");
        if (newest == null || newest <= versionCode() || info.getString("DownloadUrl") == null) {
            EventBus.getDefault().post(new LoadInfoEvent(5));
            return;
        }
        JSONObject update = info;
        activity.runOnUiThread(() -> new AppUpdater(activity).showUpdateDialog(update));
    }
}
