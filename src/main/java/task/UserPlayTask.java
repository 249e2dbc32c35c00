package task;

import com.alibaba.fastjson.JSONObject;

import api.ApiClient;

/**
 * Records that a signed-in user started a title: a "userplay" call with the user id and content
 * id. The reply is only logged.
 */
public final class UserPlayTask implements Runnable {
    public final Integer userId;
    public final String contentId;

    public UserPlayTask(Integer userId, String contentId) {
        this.userId = userId;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject(true);
        params.put("userId", userId);
        params.put("contentId", contentId);
        ApiClient.post("userplay", params, ApiClient.getInstance());
    }
}
