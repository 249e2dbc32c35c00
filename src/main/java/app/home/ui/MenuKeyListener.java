/*
 * Handles key-down on a menu item. Up on the feedback entry is blocked, other keys go to the
 * MenuAdapter's item listener, and the item is marked activated when Up leaves it. Only Back is
 * consumed.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.heatvod.R;

import listeners.OnItemKeyListener;

import java.util.Objects;

/**
 * 设置键响应
 */
public final class MenuKeyListener implements View.OnKeyListener {
    public final String text;
    public final MenuAdapter menuAdapter;
    public final BaseViewHolder holder;

    public MenuKeyListener(String text, MenuAdapter menuAdapter, BaseViewHolder holder) {
        this.text = text;
        this.menuAdapter = menuAdapter;
        this.holder = holder;
    }

    /**
     * @param keyCode 按键
     * @param event event
     * @param v view
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        MenuAdapter adapter = this.menuAdapter;
        // 反馈项上的上键直接消费
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            String feedback = adapter.getContext().getString(R.string.feedback);
            // The check compares the item's text with the feedback string resource, so it works
            // only while the menu data uses that exact label.
            if (Objects.equals(this.text, feedback)) {
                return true;
            }
        }

        OnItemKeyListener keyListener = adapter.itemKeyListener;
        RecyclerView.ViewHolder viewHolder = this.holder;
        if (keyListener != null) {
            // The listener gets the key, with the layout position, before the Up mark is applied.
            keyListener.onItemKey(viewHolder.getLayoutPosition(), keyCode, event, v);
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Keeps the item marked while focus moves up; MenuFocusListener clears the mark when
            // the item regains focus.
            viewHolder.itemView.setActivated(true);
            adapter.selectedPosition = viewHolder.getAdapterPosition();
        }

        // Only Back is consumed; every other key returns false so focus can still move.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
