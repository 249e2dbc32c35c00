/*
 * Reacts to focus changes for menu items (kind 0) and list items (any other kind). In both cases
 * gaining focus clears the activated mark that key handling set, and the change is passed with the
 * adapter position to the adapter's focus listener if one is set. Only the menu kind also records
 * selectedPosition.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import listeners.OnItemFocusChangeListener;
import recycler.RecyclerAdapterBase;

/**
 * 菜单项焦点变化（0: 菜单, 其他: 列表）
 */
public final class MenuFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BaseViewHolder holder;
    public final RecyclerAdapterBase adapter;

    /**
     * @param hasFocus 是否有焦点
     * @param view view
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerAdapterBase adapter = this.adapter;
        switch (kind) {
            case 0 -> {
                MenuAdapter menuAdapter = (MenuAdapter) adapter;
                if (hasFocus) {
                    holder.itemView.setActivated(false);
                    // Selection follows focus, so the menu adapter remembers the last entry that
                    // gained focus.
                    menuAdapter.selectedPosition = holder.getAdapterPosition();
                }
                OnItemFocusChangeListener listener = menuAdapter.itemFocusChangeListener;
                if (listener != null) {
                    listener.onItemFocusChange(holder.getAdapterPosition(), view, hasFocus);
                }
            }
            default -> {
                ItemListAdapter listAdapter = (ItemListAdapter) adapter;
                if (hasFocus) {
                    holder.itemView.setActivated(false);
                }
                OnItemFocusChangeListener listener = listAdapter.itemFocusChangeListener;
                if (listener != null) {
                    // Uses the adapter position, unlike FilterFocusListener, which reports the
                    // layout position.
                    listener.onItemFocusChange(holder.getAdapterPosition(), view, hasFocus);
                }
            }
        }
    }

    /**
     * kind must match the adapter: 0 needs a MenuAdapter and any other value an ItemListAdapter,
     * or the cast throws.
     */
    public MenuFocusListener(int kind, RecyclerAdapterBase adapter, BaseViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

}
