/*
 * Runnable with two modes. In mode 0 it makes sure ApiConfig has a base URL, resolving it from
 * NativeLib when unset, and then, if a saved token exists, loads VOD data in two passes with a
 * LoadInfoEvent posted between them. Any other mode shows a "Successful" toast and posts a
 * SuccessEvent on the default EventBus. A missing base URL or token only logs a short code under
 * the VodService tag and loads nothing.
 */
package app.player;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.core.Globals;
import app.ui.SuccessEvent;
import app.splash.LoadInfoEvent;
import app.vod.AppHelper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.common.VodService;
import com.cybenix.report.CrashApplication;
import com.wochuang.json.NativeLib;

import org.greenrobot.eventbus.EventBus;

public final class ServiceTask implements Runnable {
    public final int mode;

    public ServiceTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int serviceState = VodService.lastStartId;
                // Resolve the base address from the native library when it is not set yet
                if (ApiConfig.getInstance().baseUrl == null) {
                    String nativeBase = NativeLib.getBase(CrashApplication.instance, 0);
                    // An empty result or the string "-1" leaves baseUrl null, so the check below
                    // logs -1 and stops.
                    if (!TextUtils.isEmpty(nativeBase) && !nativeBase.equals("-1")) {
                        // Takes the field "s" of the first object in the JSON array returned by
                        // the native call.
                        String baseUrl = JSON.parseArray(nativeBase).getJSONObject(0).getString("s");
                        ApiConfig config = ApiConfig.getInstance();
                        config.getClass();
                        baseUrl.substring(baseUrl.indexOf("."));
                        config.baseUrl = baseUrl;
                    }
                }
                if (ApiConfig.getInstance().baseUrl == null) {
                    Log.e("VodService", "-1");
                } else {
                    // The token comes from SPUtils preferences; when it is empty or absent, the
                    // task logs -2 and loads nothing.
                    String token = SPUtils.getInstance().getString("token");
                    if (TextUtils.isEmpty(token)) {
                        Log.e("VodService", "-2");
                    } else {
                        AppHelper appHelper = Globals.appHelper;
                        // The LoadInfoEvent is posted after the call with argument 0 returns and
                        // before the call with argument 1 begins.
                        appHelper.loadVodData500(0);
                        EventBus.getDefault().post(new LoadInfoEvent(12));
                        appHelper.loadVodData500(1);
                    }
                }
                return;
            default:
                // Uses the application instance as context, so no activity is needed to show the
                // toast.
                Toast.makeText(CrashApplication.instance, "Successful", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new SuccessEvent());
        }
    }
}
