/*
 * Keeps the activated look of filter and sort items in step with focus and passes sort focus
 * changes on. The constructor chosen sets kind: adapter-first builds kind 0 for a FilterAdapter,
 * and holder-first builds kind 1 for a SortAdapter. onFocusChange casts the stored adapter by that
 * kind.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import listeners.OnItemFocusChangeListener;
import recycler.RecyclerAdapterBase;

/**
 * 焦点变化时更新选中状态（0: 筛选, 1: 排序）
 */
public final class FilterFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BaseViewHolder holder;
    public final RecyclerAdapterBase adapter;

    public FilterFocusListener(BaseViewHolder holder, SortAdapter adapter) {
        this.kind = 1;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerAdapterBase adapter = this.adapter;
        switch (kind) {
            case 0 -> {
                FilterAdapter filter = (FilterAdapter) adapter;
                // Only the item at selectedPosition reacts: gaining focus drops its activated mark
                // so the focus style shows, and leaving it puts the mark back.
                if (filter.selectedPosition == holder.getLayoutPosition()) {
                    if (hasFocus) {
                        filter.clearSelection();
                    } else {
                        // Found by adapter position instead of reusing holder; the result is null
                        // when the selected item is not on screen.
                        RecyclerView.ViewHolder selectedHolder = (BaseViewHolder) filter.recyclerView.findViewHolderForAdapterPosition(filter.selectedPosition);
                        if (selectedHolder != null) {
                            selectedHolder.itemView.setActivated(true);
                        }
                    }
                }
            }

            default -> {
                SortAdapter sortAdapter = (SortAdapter) adapter;
                if (hasFocus) {
                    // Unlike the filter case, losing focus does not restore the mark here.
                    holder.itemView.setActivated(false);
                }
                OnItemFocusChangeListener focusListener = sortAdapter.itemFocusChangeListener;
                if (focusListener != null) {
                    // Reports the layout position, not the adapter position.
                    focusListener.onItemFocusChange(holder.getLayoutPosition(), view, hasFocus);
                }
            }
        }
    }

    public FilterFocusListener(FilterAdapter adapter, BaseViewHolder holder) {
        this.kind = 0;
        this.adapter = adapter;
        this.holder = holder;
    }
}
