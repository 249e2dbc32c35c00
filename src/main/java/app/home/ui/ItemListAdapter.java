/*
 * Binds the sub-menu choices as text rows of a horizontal grid. convert() gives each row a
 * MenuFocusListener built from this adapter and its holder, plus a key listener that passes
 * key-downs to itemKeyListener with the row's current layout position. Both listeners are read
 * when an event happens, so they can be set after binding.
 */
package app.home.ui;

import android.view.KeyEvent;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

import listeners.OnItemFocusChangeListener;
import listeners.OnItemKeyListener;
import recycler.RecyclerAdapterBase;

/**
 * The player's sub-menu row: the choices of the selected menu option as text. selectedPosition is the stored choice.
 */
public final class ItemListAdapter extends RecyclerAdapterBase {
    public final RecyclerView recyclerView;
    /**
     * Refers to the same grid as recyclerView, since the constructor stores one view in both.
     */
    public final RecyclerView listView;
    public OnItemFocusChangeListener itemFocusChangeListener;
    public OnItemKeyListener itemKeyListener;
    /**
     * Starts at 0 until something else writes it.
     */
    public int selectedPosition;

    public ItemListAdapter(HorizontalGridView view) {
        super(R.layout.submenu_item);
        this.recyclerView = view;
        this.listView = view;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // String.valueOf accepts any item, so a null item is shown as the text "null".
        holder.setText(R.id.submenu_name, String.valueOf(item));
        holder.itemView.setOnFocusChangeListener(new MenuFocusListener(1, this, holder));
        // Key-downs go to itemKeyListener; BACK and DOWN are consumed, like MenuKeyListener's BACK.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                // Key-ups reach neither the listener nor the consume check below.
                return false;
            }
            if (itemKeyListener != null) {
                itemKeyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, v);
            }
            // Every other key, such as Up or Left, returns false after the listener has seen it,
            // so default focus movement still applies.
            return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        });
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.itemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.itemKeyListener = listener;
    }
}
