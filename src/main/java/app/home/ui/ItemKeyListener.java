/*
 * One key listener class serves six item kinds, chosen by kind and matched by casting the stored
 * adapter: filter, list, sort, movie, feedback FAQ and feedback. The first four act only on non-up
 * actions, forward the key with the layout position to the adapter's OnItemKeyListener, and then
 * apply their own rule. The two feedback kinds turn edge keys into EventBus BackEvent and
 * TabSelectEvent posts. The return value tells Android whether the key is consumed, so returning
 * false lets the default focus move go ahead.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import app.feedback.FeedbackAdapter;
import app.feedback.FeedbackFaqAdapter;
import listeners.DpadKeyListener;
import listeners.OnItemKeyListener;
import main.BackEvent;
import app.ui.MainFragmentCallback;
import app.ui.TabSelectEvent;
import movielist.BaseMovieAdapter;
import movielist.ItemKeyCallback;
import recycler.RecyclerAdapterBase;

import java.util.Objects;

/**
 * 按键事件响应
 * 0: 筛选, 1: 列表, 2: 排序, 3: 影片, 4: 反馈, 其他: 反馈问答
 */
public final class ItemKeyListener implements View.OnKeyListener {
    /**
     * Must match the adapter's real class, because onKey casts adapter by this value and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final RecyclerAdapterBase adapter;
    public final BaseViewHolder holder;

    public ItemKeyListener(int kind, RecyclerAdapterBase adapter, BaseViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * @param view view
     * @param keyCode keycode
     * @param event key_event
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerAdapterBase adapter = this.adapter;
        switch (kind) {
            case 0 -> {
                // Key-up events skip all forwarding and return false, so each press is handled
                // once, on its down event.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    FilterAdapter filterAdapter = (FilterAdapter) adapter;
                    OnItemKeyListener keyListener = filterAdapter.itemKeyListener;
                    if (keyListener != null) {
                        keyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
                    }
                    DpadKeyListener interceptor = filterAdapter.keyInterceptor;
                    Boolean handled;
                    if (interceptor != null) {
                        int layoutPosition = holder.getLayoutPosition();
                        // The interceptor must be a MainFragmentCallback; a non-null answer
                        // decides whether the key is consumed, and null falls back to false.
                        handled = ((MainFragmentCallback) interceptor).onDpadKey(layoutPosition, keyCode);
                    } else {
                        handled = null;
                    }
                    if (handled != null) {
                        return handled;
                    }
                }
                return false;
            }

            case 1 -> {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    ItemListAdapter listAdapter = (ItemListAdapter) adapter;
                    OnItemKeyListener keyListener = listAdapter.itemKeyListener;
                    if (keyListener != null) {
                        keyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        Objects.equals(listAdapter.getItem(holder.getAdapterPosition()), "\u8bbe\u7f6e");
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back is consumed here, so it is not passed on to the default handling.
                        return true;
                    }
                }
                return false;
            }

            case 2 -> {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    SortAdapter sortAdapter = (SortAdapter) adapter;
                    OnItemKeyListener keyListener = sortAdapter.itemKeyListener;
                    if (keyListener != null) {
                        keyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right marks this sort item as chosen before focus leaves it, and false
                        // lets the move happen; FilterFocusListener clears the mark when the item
                        // regains focus.
                        holder.itemView.setActivated(true);
                        sortAdapter.selectedPosition = holder.getLayoutPosition();
                    }
                }
                return false;
            }

            case 3 -> {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    BaseMovieAdapter movieAdapter = (BaseMovieAdapter) adapter;
                    OnItemKeyListener keyListener = movieAdapter.itemKeyListener;
                    if (keyListener != null) {
                        keyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
                    }
                    ItemKeyCallback callback = movieAdapter.keyListener;
                    Boolean handled;
                    if (callback != null) {
                        // The adapter's ItemKeyCallback gets the last word, after the item
                        // listener; with no callback the result is false.
                        handled = callback.onKey(holder.getLayoutPosition(), keyCode, event, view);
                    } else {
                        handled = null;
                    }
                    if (handled != null) {
                        return handled;
                    }
                }
                return false;
            }

            case 4 -> {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    // This kind never forwards to an item listener; Back posts BackEvent and then
                    // returns true.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        EventBus.getDefault().post(new BackEvent());
                    } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || holder.getLayoutPosition() != ((FeedbackFaqAdapter) adapter).getData().size() - 1)
                            && (keyCode != KeyEvent.KEYCODE_DPAD_UP || holder.getLayoutPosition() != 0) && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Reached only for keys other than Back, Right, Down on the last item and
                        // Up on the first; Left posts TabSelectEvent(0), and any other key returns
                        // false. With 5 FAQ items, Down on position 4 skips this block and is
                        // swallowed.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            return false;
                        }
                        EventBus.getDefault().post(new TabSelectEvent(0));
                    }
                }
                // Key-up is also consumed here, unlike the other kinds.
                return true;
            }

            default -> {
                // This kind forwards every action, key-up included, before any check.
                FeedbackAdapter faqAdapter = (FeedbackAdapter) adapter;
                OnItemKeyListener keyListener = faqAdapter.onItemKeyListener;
                if (keyListener != null) {
                    keyListener.onItemKey(holder.getLayoutPosition(), keyCode, event, view);
                }
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        EventBus.getDefault().post(new BackEvent());
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || holder.getLayoutPosition() != faqAdapter.getData().size() - 1)
                            && (keyCode != KeyEvent.KEYCODE_DPAD_UP || holder.getLayoutPosition() != 0)) {
                        // Left, Down on the last item and Up on the first skip this block and are
                        // swallowed by the true below; Right posts TabSelectEvent(1), and any
                        // other key returns false.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false;
                        }
                        EventBus.getDefault().post(new TabSelectEvent(1));
                    }
                    return true;
                }
                // Key-up reaches here after being forwarded and is not consumed.
                return false;
            }
        }
    }

    /**
     * Builds kind 4 for a FeedbackFaqAdapter, with the holder given before the adapter.
     */
    public ItemKeyListener(BaseViewHolder holder, FeedbackFaqAdapter adapter) {
        this.kind = 4;
        this.holder = holder;
        this.adapter = adapter;
    }
}
