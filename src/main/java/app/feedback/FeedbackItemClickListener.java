/*
 * Handles a click on a feedback row by posting a feedback record to the API client's feedback
 * endpoint, gated by the adapter's throttler. The record takes its channel from ApiConfig's
 * current movie and its category and source names.
 */
package app.feedback;

import android.view.View;

import api.ApiClient;
import app.player.ApiConfig;

import com.alibaba.fastjson.JSONObject;
import com.cybenix.bean.Movie;

public final class FeedbackItemClickListener implements View.OnClickListener {

    public final FeedbackAdapter adapter;
    public final JSONObject item;

    public FeedbackItemClickListener(FeedbackAdapter adapter, JSONObject result) {
        this.adapter = adapter;
        this.item = result;
    }

    @Override
    public final void onClick(View view) {
        FeedbackAdapter adapter = this.adapter;
        JSONObject item = this.item;
        // Nothing is sent unless isRateLimited returns true.
        if (adapter.throttler.isRateLimited()) {
            String title = item.getString("title");
            Movie currentMovie = ApiConfig.getInstance().movie;
            String categoryName = ApiConfig.getInstance().categoryName;
            String sourceName = ApiConfig.getInstance().sourceName;
            // Placeholder channel when nothing is playing
            if (currentMovie == null) {
                currentMovie = new Movie();
                currentMovie.setTitleEn("--");
                currentMovie.setContentId("-1");
            }
            JSONObject itemFeedback = new JSONObject(false);
            itemFeedback.put("channelId", currentMovie.getContentId());
            // If either name is null the movie title is used; otherwise, for example, "News" and
            // "Live" give "News-> Live".
            if (categoryName == null || sourceName == null) {
                itemFeedback.put("channelName", currentMovie.getTitleEn());
            } else {
                itemFeedback.put("channelName", categoryName + "-> " + sourceName);
            }
            // content is the clicked option's title, and type is always 0.
            itemFeedback.put("content", title);
            itemFeedback.put("type", 0);
            ApiClient.getInstance().post("feedback", itemFeedback, new ApiClient(5));
        }
    }
}
