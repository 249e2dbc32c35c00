/*
 * Runnable with two unrelated jobs chosen by mode. Mode 0 reads one base URL candidate from
 * NativeLib by index. Under the lock passed in as extra, it stores that URL in ApiConfig only if
 * none is set yet, so the first task to get there wins and only that task posts event 4. Mode 1
 * focuses the list row at a given adapter position, and other modes do nothing.
 */
package app.splash;

import android.text.TextUtils;
import android.view.View;

import app.home.ui.ItemListAdapter;
import app.player.ApiConfig;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.SplashActivity;
import kotlin.jvm.internal.Intrinsics;
import com.wochuang.json.NativeLib;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import ref.SelectedHolder;
import java.util.concurrent.locks.ReentrantLock;

public final class SplashConfigTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;
    public final int index;

    /**
     * The two constructors differ only in where index sits among the arguments; both fill the same
     * fields.
     */
    public SplashConfigTask(Object target, Object extra, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.index = index;
    }

    public SplashConfigTask(Object target, int index, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View itemView;
        int mode = this.mode;
        int index = this.index;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) target;
                ReentrantLock lock = (ReentrantLock) extra;
                int state = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intrinsics.checkNotNullParameter(lock, "$lock");
                String urlInfo = NativeLib.getBase(splashActivity, index);
                Intrinsics.checkNotNullExpressionValue(urlInfo, "getBase(this@SplashActivity, i)");
                // An empty string or "-1" from getBase means there is no URL at this index, and
                // the task ends without taking the lock.
                if (!TextUtils.isEmpty(urlInfo) && !Intrinsics.areEqual(urlInfo, "-1")) {
                    JSONArray jsonArray = JSON.parseArray(urlInfo);
                    Intrinsics.checkNotNullExpressionValue(jsonArray, "parseArray(urlInfo)");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    Intrinsics.checkNotNullExpressionValue(jsonObject, "jsonArray.getJSONObject(0)");
                    // The URL is the "s" field of the array's first element; if that field is
                    // missing, this throws before the lock is taken.
                    String baseUrl = jsonObject.getString("s");
                    Intrinsics.checkNotNullExpressionValue(baseUrl, "jsonObject.getString(\"s\")");
                    lock.lock();
                    // The null check and the write both happen under the lock, so two tasks
                    // sharing that lock cannot both see null and both post event 4.
                    if (ApiConfig.getInstance().baseUrl != null) {
                        lock.unlock();
                        return;
                    } else {
                        ApiConfig apiConfig = ApiConfig.getInstance();
                        apiConfig.getClass();
                        baseUrl.substring(baseUrl.indexOf("."));
                        apiConfig.baseUrl = baseUrl;
                        EventBus.getDefault().post(new LoadInfoEvent(4));
                        lock.unlock();
                        return;
                    }
                }
                return;
            case 1:
                SelectedHolder selectedHolder = (SelectedHolder) target;
                ItemListAdapter itemListAdapter = (ItemListAdapter) extra;
                Intrinsics.checkNotNullParameter(selectedHolder, "$selMVHolder");
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                BaseViewHolder viewHolder = (BaseViewHolder) itemListAdapter.listView.findViewHolderForAdapterPosition(index);
                // The lookup result is stored even when it is null, which clears any holder saved
                // earlier.
                selectedHolder.value = viewHolder;
                if (viewHolder != null && (itemView = viewHolder.itemView) != null) {
                    itemView.requestFocus();
                    return;
                }
                return;
            case 2:
            default:
                return;
        }
    }
}
