package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson's JSON (parseObject) under the name the sign-in code uses.
 */
public final class JsonParser {
    public static FaqItem parseObject(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new FaqItem(object);
    }
}
