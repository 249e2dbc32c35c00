/*
 * Shows a long toast with the message "Invalid Source: " followed by the source JSON text on the
 * given activity. Both kind values do the same thing. The class is a Runnable, so the caller picks
 * the thread it runs on, and that thread must be one that may show a Toast.
 */
package app.player;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cybenix.PlayActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidSourceToast implements Runnable {
    public final int kind;
    public final PlayActivity activity;
    public final JSONObject source;

    public InvalidSourceToast(PlayActivity activity, JSONObject source, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        JSONObject renditionInfo = this.source;
        PlayActivity parentActivity = this.activity;
        switch (kind) {
            case 0:
                int streamState = PlayActivity.STATE_NONE;
                // Throws a NullPointerException if the activity is null, before any toast is
                // built.
                Intrinsics.checkNotNullParameter(parentActivity, "this$0");
                // toJSONString serialises the whole source object, so every field it holds appears
                // in the toast text.
                Toast.makeText(parentActivity, "Invalid Source: " + renditionInfo.toJSONString(), Toast.LENGTH_LONG).show();
                break;
            default:
                int sourceState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(parentActivity, "this$0");
                Toast.makeText(parentActivity, "Invalid Source: " + renditionInfo.toJSONString(), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
