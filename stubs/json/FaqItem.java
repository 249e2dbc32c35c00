package json;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * fastjson's JSONObject under the name the app's code uses (also model.FaqItem).
 */
public class FaqItem extends JSONObject {
    public FaqItem(boolean ordered) {
        super(ordered);
    }

    public FaqItem(Map<String, Object> map) {
        super(map);
    }

    /** getJSONArray, its objects as FaqItem. */
    public JsonArray getJsonArray(String key) {
        com.alibaba.fastjson.JSONArray array = getJSONArray(key);
        return array == null ? null : new JsonArray(array);
    }

    /** getJSONObject, as a FaqItem. */
    public FaqItem getObject(String key) {
        JSONObject object = getJSONObject(key);
        return object == null ? null : new FaqItem(object);
    }

    /** toJSONString */
    public String toJsonString() {
        return toJSONString();
    }
}
