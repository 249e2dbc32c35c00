package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson's JSON (parseObject, parseArray) under the name the sign-in code and SplashConfigTask use.
 */
public final class JsonParser {
    public static FaqItem parseObject(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new FaqItem(object);
    }

    public static JsonArray parseArray(String text) {
        JSONArray array = JSON.parseArray(text);
        return array == null ? null : new JsonArray(array);
    }
}
