/*
 * Runnable that posts a JSON log record through ApiClient.postLog, choosing the log category from
 * kind and passing a separate ApiClient argument for each category.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import api.ApiClient;
import com.alibaba.fastjson.JSONObject;

public final class LogUploadTask implements Runnable {
    /**
     * 0 selects the logvod category; every other value falls into the operationlog branch, so
     * unknown kinds are still sent.
     */
    public final int kind;
    public final JSONObject json;

    public LogUploadTask(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JSONObject json = this.json;
                Intrinsics.checkNotNullParameter(json, "$json");
                ApiClient.getInstance();
                ApiClient.postLog("logvod", json, new ApiClient(2));
                return;
            default:
                JSONObject optJson = this.json;
                Intrinsics.checkNotNullParameter(optJson, "$optJson");
                ApiClient.getInstance();
                ApiClient.postLog("operationlog", optJson, new ApiClient(3));
        }
    }
}
