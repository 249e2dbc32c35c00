/*
 * Shows a row of text labels by putting each String item into the name view of the label_item
 * layout; no focus or key listeners are attached here.
 */
package app.home.ui;

import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

import recycler.RecyclerAdapterBase;

public final class LabelAdapter extends RecyclerAdapterBase {

    public LabelAdapter(HorizontalGridView labelHg) {
        super(R.layout.label_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object rawItem) {
        String item = (String) rawItem;
        ((TextView) holder.getView(R.id.label_name)).setText(item);
    }
}
