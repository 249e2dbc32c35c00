/*
 * Binds FAQ rows, which are JSON objects with a question and an answer. Each row is numbered by
 * its one-based position and gets its own key listener.
 */
package app.feedback;

import androidx.leanback.widget.VerticalGridView;

import app.adapter.RecyclerAdapterBase;
import com.alibaba.fastjson.JSONObject;
import app.home.ui.ItemKeyListener;
import listeners.OnItemKeyListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

public final class FeedbackFaqAdapter extends RecyclerAdapterBase {


    public FeedbackFaqAdapter(VerticalGridView owner) {
        super(R.layout.item_fragment_feedback_faq);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        // indexOf returns the first equal item, so an item at index 2 shows 3, and equal items
        // share a number.
        JSONObject item = (JSONObject) o;
        // One-based position of the item in the adapter data
        holder.setText(R.id.tv_item_fragment_feedback_faq_id, String.valueOf((!getData().isEmpty() ? getData().indexOf(item) : -1) + 1));
        holder.setText(R.id.tv_item_fragment_feedback_faq_answer, item.getString("answer"));
        holder.setText(R.id.tv_item_fragment_feedback_faq_question, item.getString("question"));
        holder.itemView.setOnKeyListener(new ItemKeyListener(holder, this));
    }

    public final void setOnItemKeyListener(OnItemKeyListener onItemKeyListener) {
    }


}
