package play;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.PlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.player.PlayUrlTask;
import milenix.milenix.Milenix;
import ref.SelectedHolder;

/**
 * Loads the play list of a source-type-500 title through the Go library's start500 and plays its
 * url (HLS for an .m3u8 address, otherwise DASH) through PlayUrlTask. The quality menu of these
 * sources caps the bitrate: bandwidths holds up to three bandwidths, highest first, and qualityLabels their
 * labels. No usable list: "Invalid Source" (task 4, or InvalidSourceToast kind 1 with the reply when
 * it is JSON).
 */
public final class LoadSourceTask implements Runnable {
    public static final String[] LABELS = {"High", "Normal", "Low"};

    public final PlayActivity activity;
    public final Long start;

    public LoadSourceTask(PlayActivity activity, Long start, int mode) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void run() {
        String contentId = activity.movie == null ? null : activity.movie.getContentId();
        String result = null;
        try {
            result = Milenix.start500(SPUtils.getInstance().getString("token"), contentId,
                    SPUtils.getInstance().getLong("speed", 5000000L), "", start);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        JSONObject json = LoadStreamTask.parse(result, activity, 4, 1);
        if (json == null) {
            return;
        }
        String playlist = result;
        activity.runOnUiThread(() -> {
            activity.setPlaylistJson(playlist);
            SelectedHolder url = new SelectedHolder();
            url.value = json.getString("url");
            int kind = ((String) url.value).contains(".m3u8") ? 1 : 0;
            new PlayUrlTask(url, start, new ArrayList(), kind).run();
            activity.bandwidths.clear();
            activity.qualityLabels.clear();
            List<Long> bandwidths = new ArrayList<>(bandwidths(json.getJSONArray("videos")));
            for (int i = 0; i < bandwidths.size() && i < LABELS.length; i++) {
                activity.bandwidths.add(bandwidths.get(i).intValue());
                activity.qualityLabels.add(LABELS[i]);
            }
        });
    }

    /** The distinct bandwidths of the list's videos, highest first. */
    static TreeSet<Long> bandwidths(JSONArray videos) {
        TreeSet<Long> result = new TreeSet<>((a, b) -> Long.compare(b, a));
        for (int i = 0; videos != null && i < videos.size(); i++) {
            Long bandwidth = videos.getJSONObject(i).getLong("bandwidth");
            if (bandwidth != null) {
                result.add(bandwidth);
            }
        }
        return result;
    }
}
