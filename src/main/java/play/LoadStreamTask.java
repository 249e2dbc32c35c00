package play;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.PlayActivity;

import app.player.InvalidSourceToast;
import app.player.PlayActivityTask;
import app.player.VideoListParser;
import kotlin.jvm.internal.Ref;
import milenix.milenix.Milenix;

/**
 * Loads the play list of a title (source types other than 500) through the Go library's start100
 * with the stored token, the content id, the bandwidth to aim at and the chosen stream id, then
 * hands it to VideoListParser on the main thread. No usable list: "Invalid Source" (task 3, or
 * InvalidSourceToast kind 0 with the reply when it is JSON).
 */
public final class LoadStreamTask implements Runnable {
    public final PlayActivity activity;
    public final Long speed;
    public final Ref.ObjectRef<String> id;
    public final Long start;

    public LoadStreamTask(PlayActivity activity, Long speed, Ref.ObjectRef<String> id, Long start) {
        this.activity = activity;
        this.speed = speed;
        this.id = id;
        this.start = start;
    }

    @Override
    public void run() {
        String contentId = activity.movie == null ? null : activity.movie.getContentId();
        String result = null;
        try {
            result = Milenix.start100(SPUtils.getInstance().getString("token"), contentId, speed, id.element, "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        JSONObject json = parse(result, activity, 3, 0);
        if (json == null) {
            return;
        }
        String playlist = result;
        activity.runOnUiThread(() -> {
            activity.setPlaylistJson(playlist);
            new VideoListParser(json, start, activity).run();
        });
    }

    /**
     * The play list object; else null, with "Invalid Source" posted: the reply itself when it is JSON
     * with no url (InvalidSourceToast of this kind), else the plain toast (PlayActivityTask of this task).
     */
    static JSONObject parse(String result, PlayActivity activity, int task, int kind) {
        JSONObject json = null;
        try {
            json = TextUtils.isEmpty(result) ? null : JSON.parseObject(result);
        } catch (Exception e) {
            // Not JSON: the plain toast.
        }
        if (json == null) {
            activity.runOnUiThread(new PlayActivityTask(activity, task));
        } else if (TextUtils.isEmpty(json.getString("url"))) {
            activity.runOnUiThread(new InvalidSourceToast(activity, json, kind));
            return null;
        }
        return json;
    }
}
