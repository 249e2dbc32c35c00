/*
 * Binds VOD categories into a vertical grid and tracks the selected row. convert() installs
 * per-row focus and key listeners that update selectedPosition and the activated state, then
 * forward events to whichever listeners the two setters stored. onBindViewHolder() reapplies the
 * activated state whenever a row is rebound.
 */
package app.home.ui;

import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.VodCategory;
import com.google.heatvod.R;

import listener.ItemFocusListener;
import listeners.OnItemKeyListener;
import recycler.RecyclerAdapterBase;

/**
 * The category column of the VOD browser. The focused row becomes selectedPosition; when focus
 * leaves the column the selected row stays marked (activated).
 */
public final class CategoryAdapter extends RecyclerAdapterBase {
    public final RecyclerView recyclerView;
    /**
     * -1 means no row has been selected yet, so no row is activated until the first focus.
     */
    public int selectedPosition = -1;
    public OnItemKeyListener itemKeyListener;
    public ItemFocusListener itemFocusListener;

    public CategoryAdapter(VerticalGridView rv) {
        super(R.layout.category_item);
        this.recyclerView = rv;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        holder.setText(R.id.category_name, ((VodCategory) item).getName());
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // Read at event time, because the holder may have been rebound to another position
            // since convert ran.
            int position = holder.getLayoutPosition();
            if (hasFocus) {
                if (selectedPosition != position) {
                    // Only an on-screen row has a holder; an off-screen old row is corrected by
                    // onBindViewHolder when it is rebound, and -1 finds no holder.
                    RecyclerView.ViewHolder old = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (old != null) {
                        old.itemView.setActivated(false);
                    }
                }
                selectedPosition = position;
            }
            // A focused row is never activated; the selected row turns activated when it loses
            // focus, so focus moving from row 3 to another column leaves row 3 marked.
            view.setActivated(!hasFocus && selectedPosition == position);
            if (itemFocusListener != null) {
                itemFocusListener.onItemFocusChanged(position, view, hasFocus);
            }
        });
        holder.itemView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && itemKeyListener != null) {
                itemKeyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
            }
            // Always false, so the grid's own navigation still handles every key after the
            // listener has been told.
            return false;
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Recycled views keep their old activated flag, so it is recomputed on every bind.
        holder.itemView.setActivated(selectedPosition == position && !holder.itemView.hasFocus());
    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.itemKeyListener = listener;
    }

    public void setOnItemFocusChangeListener(ItemFocusListener listener) {
        this.itemFocusListener = listener;
    }
}
