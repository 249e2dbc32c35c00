/*
 * Kind 0 starts DASH playback of a JSON video list and rebuilds the activity's quality data from
 * it. It plays the list's "url" at the stored start position. Then it refills sortedSourceMap with
 * one entry per height and refills qualityLabels with up to three labels. OptionClickListener
 * later reads both to switch quality. The other constructor sets kind 1 and stores a renderer
 * event dispatcher, a decoder name and an initialization timestamp.
 */
package app.player;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.PlayActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.Iterator;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

public final class VideoListParser implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object context;
    public final long timestamp;

    /**
     * Stores the dispatcher as payload, the decoder name as context and the initialization time in
     * milliseconds as timestamp.
     */
    public VideoListParser(VideoRendererEventListener.EventDispatcher eventDispatcher, Object decoderName, long initializedTimestampMs) {
        this.kind = 1;
        this.payload = eventDispatcher;
        this.context = decoderName;
        this.timestamp = initializedTimestampMs;
    }

    /**
     * Here timestamp carries the playback start position and context carries the activity.
     */
    public VideoListParser(JSONObject videoList, long startPosition, PlayActivity activity) {
        this.kind = 0;
        this.payload = videoList;
        this.timestamp = startPosition;
        this.context = activity;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        int kind = this.kind;
        Object context = this.context;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                JSONObject json = (JSONObject) payload;
                PlayActivity activity = (PlayActivity) context;
                int state = PlayActivity.STATE_NONE;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                String videoUrl = json.getString("url");
                // Playback starts before the list is parsed, so the quality data is rebuilt while
                // the stream is already loading. No subtitles are passed.
                VideoPlayerManager.getInstance().play(videoUrl, timestamp, "application/dash+xml", null);
                JSONArray videos = json.getJSONArray("videos");
                // Throws if the JSON has no "videos" array, after playback has already been
                // started.
                Intrinsics.checkNotNullExpressionValue(videos, "json.getJSONArray(\"videos\")");

                int len = videos.size();
                int i = 0;
                // Clearing first keeps heights from a previous list out of the rebuilt map.
                activity.sortedSourceMap.clear();

                // Keep the entry with the highest bandwidth for each height
                while (i < len) {
                    JSONObject video = videos.getJSONObject(i);
                    Integer height = video.getInteger("height");
                    Long bandwidth = TypeUtils.castToLong(video.get("bandwidth"));
                    Integer isChoose = video.getInteger("isChoose");
                    // The entry with isChoose equal to 1 becomes currentPlayObject, and its
                    // bandwidth is saved under "speed". If several entries are marked, the last
                    // one wins. A null bandwidth on that entry throws.
                    if (isChoose != null && isChoose == 1) {
                        activity.currentPlayObject = video;
                        Intrinsics.checkNotNullExpressionValue(bandwidth, "bandwidth");
                        SPUtils.getInstance().put("speed", bandwidth);
                    }
                    // For example, entries 720/2000, 720/3000 and 480/1000 (height/bandwidth)
                    // leave 480 mapped to the 1000 entry and 720 to the 3000 entry. Equal
                    // bandwidths keep the earlier entry because the comparison is strict.
                    JSONObject kept = (JSONObject) activity.sortedSourceMap.get(height);
                    if (kept != null) {
                        Number oldValue = TypeUtils.castToLong(kept.get("bandwidth"));
                        Intrinsics.checkNotNullExpressionValue(oldValue, "temp.getLong(\"bandwidth\")");
                        long oldBandwidth = oldValue.longValue();
                        Intrinsics.checkNotNullExpressionValue(bandwidth, "bandwidth");
                        if (oldBandwidth < bandwidth.longValue()) {
                            Intrinsics.checkNotNullExpressionValue(height, "height");
                            activity.sortedSourceMap.put(height, video);
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(height, "height");
                        activity.sortedSourceMap.put(height, video);
                    }
                    i++;
                }

                // Labels are rebuilt from scratch. For example, two stored heights give "High" and
                // "Normal". Five heights still give only three labels, because the loop breaks
                // once three exist.
                activity.qualityLabels.clear();
                Set keySet = activity.sortedSourceMap.keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, "resolutionMap.keys");
                Iterator it = keySet.iterator();

                // One label per height, at most three: High, Normal, Low.
                while (it.hasNext()) {
                    // Only the number of keys matters here. The key values themselves are not
                    // read.
                    it.next();
                    if (activity.qualityLabels.size() == 0) {
                        activity.qualityLabels.add("High");
                    } else if (activity.qualityLabels.size() == 1) {
                        activity.qualityLabels.add("Normal");
                    } else if (activity.qualityLabels.size() == 2) {
                        activity.qualityLabels.add("Low");
                    }
                    if (activity.qualityLabels.size() > 2) {
                        break;
                    }
                }
                break;
            default:
                VideoRendererEventListener.EventDispatcher outerDispatcher =
                        (VideoRendererEventListener.EventDispatcher) payload;

                break;
        }
    }
}
