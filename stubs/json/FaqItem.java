package json;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * fastjson's JSONObject under the name the sign-in code uses (also model.FaqItem).
 */
public class FaqItem extends JSONObject {
    public FaqItem(boolean ordered) {
        super(ordered);
    }

    public FaqItem(Map<String, Object> map) {
        super(map);
    }
}
