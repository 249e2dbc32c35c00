package json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson's JSONArray as SplashConfigTask reads the server list (NativeLib.getBase's answer); its
 * objects come back as FaqItem.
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
}
