/*
 * Shows a horizontal row of filter names and tracks one chosen entry by marking its view
 * activated. Each bind attaches a FilterFocusListener and a kind-0 ItemKeyListener to the item,
 * and those read this adapter's selectedPosition, recyclerView, itemKeyListener and keyInterceptor
 * fields directly.
 */
package app.home.ui;

import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

import listeners.DpadKeyListener;
import listeners.OnItemKeyListener;
import recycler.RecyclerAdapterBase;

/**
 * 类别adapter
 */
public final class FilterAdapter extends RecyclerAdapterBase {
    public final RecyclerView recyclerView;
    /**
     * Position of the chosen filter; -1 means none, so no bound item starts activated.
     */
    public int selectedPosition;
    public OnItemKeyListener itemKeyListener;
    public DpadKeyListener keyInterceptor;

    public FilterAdapter(HorizontalGridView rv) {
        super(R.layout.filter_item);
        this.recyclerView = rv;
        this.selectedPosition = -1;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        String name = (String) item;
        ((TextView) holder.getView(R.id.filter_name)).setText(name);
        holder.itemView.setOnFocusChangeListener(new FilterFocusListener(this, holder));
        holder.itemView.setOnKeyListener(new ItemKeyListener(0, this, holder));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Recomputes the activated look on every bind so a recycled view never keeps another
        // item's state; with selectedPosition 2, only the view laid out at 2 turns on.
        holder.itemView.setActivated(this.selectedPosition == holder.getLayoutPosition());
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // Only a holder currently laid out is found; an off-screen item gets its state from
        // onBindViewHolder later.
        RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.itemView.setActivated(true);
        }

    }

    public void clearSelection() {
        // Leaves selectedPosition unchanged, so the item turns activated again the next time it is
        // bound or loses focus.
        RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        if (viewHolder != null) {
            viewHolder.itemView.setActivated(false);
        }

    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.itemKeyListener = listener;
    }

}
