package model;

import com.alibaba.fastjson.JSONObject;

/**
 * fastjson's JSONObject under the name the startup's sign-in steps use (also json.FaqItem).
 */
public class FaqItem extends JSONObject {
    public FaqItem(boolean ordered) {
        super(ordered);
    }
}
