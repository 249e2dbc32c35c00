/*
 * Network startup checks, plus the dialogs and navigation they lead to, chosen by mode. Mode 0
 * looks up the device's public IP details, first from a web IP service and then through a UDP
 * query if no country comes back. It then checks the device clock against the returned time. It
 * either saves the details and posts event 3, or hands off to the UI thread for a clock error, a
 * CN result or an IP error. Modes 1 to 3 are the UI-thread steps.
 */
package app.splash;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.media.MediaHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.LoginActivity;
import com.cybenix.SplashActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import api.ApiClient;
import org.greenrobot.eventbus.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tasks.ShowIpAddressTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SplashNetworkTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashNetworkTask(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObject ipJsonObject;
        int mode = this.mode;
        // Set to 1 when the details come from the UDP fallback; it only changes how the address is
        // shown for a CN result.
        int fromFallback = 0;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0:
                int state = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Request.Builder httpRequestBuilder = new Request.Builder();
                httpRequestBuilder.url("https://pro.ip-api.com/json/?key=YOUR_IP_API_KEY&fields=status,country,countryCode,region,regionName,city,district,zip,lat,lon,timezone,currentTime,org,as,query,isp");
                Request request = httpRequestBuilder.build();
                ipJsonObject = null;
                try {
                    ApiClient.getInstance().getClass();
                    OkHttpClient httpClient = ApiClient.httpClient;
                    httpClient.getClass();
                    OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    // A 5-second limit on the whole call. It goes on a new client built from the
                    // shared one and used only for this request.
                    httpClientBuilder.callTimeout(5L, timeUnit);
                    // execute() blocks until the reply arrives or the 5-second limit passes, so
                    // mode 0 must run off the main thread, and every screen change goes through
                    // runOnUiThread.
                    Response httpResponse = httpClientBuilder.build().newCall(request).execute();
                    ResponseBody responseBody = httpResponse.body();
                    Intrinsics.checkNotNull(responseBody);
                    ipJsonObject = JSON.parseObject(responseBody.string());
                    httpResponse.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fall back to the app's own lookup when the IP service gave no country
                if (ipJsonObject == null || TextUtils.isEmpty(ipJsonObject.getString("countryCode"))) {
                    try {
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0);
                        Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackageInfo(packageName, 0)");
                        // The fallback sends the version code and package name over UDP, and its
                        // reply is read with the same field names; any failure here leaves the
                        // object unchanged.
                        ipJsonObject = JSON.parseObject(MediaHelper.sendUdpQuery(packageInfo.versionCode, splashActivity.getPackageName()));
                        fromFallback = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ipJsonObject != null) {
                    try {
                        String currentTime = ipJsonObject.getString("currentTime");
                        // A missing or unreadable currentTime only skips the clock check; the
                        // exception is caught below and startup continues.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(currentTime);
                        if (date != null) {
                            Date now = new Date();
                            // device clock is more than three days off
                            if (Math.abs(date.getTime() - now.getTime()) > 259200000) {
                                activity.runOnUiThread(new SplashNetworkTask(splashActivity, 1));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ipJsonObject != null && !TextUtils.isEmpty(ipJsonObject.getString("countryCode"))) {
                    String countryCode = ipJsonObject.getString("countryCode");
                    Intrinsics.checkNotNullExpressionValue(countryCode, "ipJSONObject.getString(\"countryCode\")");
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "cn" always becomes "CN".
                    String upperCase = countryCode.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    if (Intrinsics.areEqual(upperCase, "CN")) {
                        String query = String.valueOf(ipJsonObject.get("query"));
                        if (fromFallback != 0) {
                            // A fallback address is wrapped in parentheses, so a query of x is
                            // shown as (x).
                            query = "(" + query + ')';
                        }
                        activity.runOnUiThread(new ShowIpAddressTask(4, splashActivity, query));
                        return;
                    }
                    // The whole JSON is saved as a string under "ip" before event 3 is posted, so
                    // anything handling 3 can already read it.
                    SPUtils.getInstance().put("ip", ipJsonObject.toJSONString());
                    EventBus.getDefault().post(new LoadInfoEvent(3));
                    return;
                }
                activity.runOnUiThread(new SplashNetworkTask(splashActivity, 2));
                return;
            case 1:
                int dateState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.showDateErrorDialog();
                return;
            case 2:
                int dialogState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // The dialog is not cancelable, so Back does not close it; its OK button finishes
                // the splash screen through mode 5.
                AlertDialog alertDialog = new AlertDialog.Builder(splashActivity, R.style.XUpdate_DialogTheme).setMessage("Unable to get the IP address, Please check your network connection and try again.").setPositiveButton("OK", new SplashDialogClickListener(splashActivity, 5)).setCancelable(false).create();
                alertDialog.show();
                // -1 is DialogInterface.BUTTON_POSITIVE. The button exists only after show(), so
                // focusing OK must come after it.
                alertDialog.getButton(-1).requestFocus();
                return;
            default:
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // The default mode is used by ApiResponseCallback on a failed response.
                splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                splashActivity.finish();
                return;
        }
    }
}
