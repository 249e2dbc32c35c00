package sort;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

/**
 * Orders the seasons (mode 1, "seasonIndex") and the episodes (modes 2 and 3, "episodeIndex") of a
 * series, highest first: PlayActivity takes the lower index of its episode list as the next episode.
 */
public final class ItemComparator implements Comparator<JSONObject> {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(JSONObject a, JSONObject b) {
        String key = mode == 1 ? "seasonIndex" : "episodeIndex";
        return Integer.compare(b.getIntValue(key), a.getIntValue(key));
    }
}
