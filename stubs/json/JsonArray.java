package json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson's JSONArray under the name the app's code uses; its objects come back as FaqItem.
 */
public class JsonArray extends JSONArray {
    public JsonArray(List<Object> list) {
        super(list);
    }

    @Override
    public FaqItem getJSONObject(int index) {
        JSONObject object = super.getJSONObject(index);
        return object == null ? null : new FaqItem(object);
    }

    /** getJSONObject(index), as a FaqItem. */
    public FaqItem getObject(int index) {
        return getJSONObject(index);
    }
}
