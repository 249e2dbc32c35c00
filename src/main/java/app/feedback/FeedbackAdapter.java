/*
 * Binds feedback option rows, each a JSON object with an id and a title, into a vertical grid.
 * Each bound row gets a key listener and a click listener that holds its item. The click listener
 * reads this adapter's throttler, so all rows share one rate limit rather than each row having its
 * own.
 */
package app.feedback;

import androidx.leanback.widget.VerticalGridView;

import app.adapter.RecyclerAdapterBase;
import app.cache.LimiterConfig;
import app.home.ui.ItemKeyListener;
import listeners.OnItemKeyListener;
import app.player.FrequencyLimiter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

public final class FeedbackAdapter extends RecyclerAdapterBase {

    public OnItemKeyListener onItemKeyListener;
    public final FrequencyLimiter throttler;

    public FeedbackAdapter(VerticalGridView owner) {
        super(R.layout.item_fragment_feedback);
        LimiterConfig config = new LimiterConfig();
        config.maxCount = 1;
        // The limiter is configured for a maximum count of 1 per period of 500.
        config.period = 500;
        this.throttler = new FrequencyLimiter(config);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        JSONObject item = (JSONObject) o;
        holder.setText(R.id.tv_item_fragment_feedback_id, item.getString("id"));
        holder.setText(R.id.tv_item_fragment_feedback_title, item.getString("title"));
        holder.itemView.setOnKeyListener(new ItemKeyListener(5, this, holder));
        holder.itemView.setOnClickListener(new FeedbackItemClickListener(this, item));
    }

    public final void setOnItemKeyListener(OnItemKeyListener onItemKeyListener) {
        this.onItemKeyListener = onItemKeyListener;
    }


}
