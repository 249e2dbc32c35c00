/*
 * Handles keys on a movie inside one date row of the history list. Down on the last date row goes
 * to the HistoryAdapter's own key listener. Menu deletes that movie's newest history record from
 * the ObjectBox store, removes the movie from the row's grid and posts a deferred action on that
 * grid. The SelectedHolder carries the row's GridMovieAdapter, and the view holder identifies the
 * date row.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cybenix.bean.History;
import com.cybenix.bean.History_;
import com.cybenix.bean.Movie;

import data.MediaRepository;
import io.objectbox.query.QueryBuilder;
import listeners.OnItemKeyListener;
import ref.SelectedHolder;

/**
 * 历史记录影片按键事件
 */
public final class HistoryKeyListener implements OnItemKeyListener {
    public final SelectedHolder holder;
    public final HistoryViewHolder viewHolder;
    public final HistoryAdapter adapter;

    public HistoryKeyListener(SelectedHolder holder, HistoryViewHolder viewHolder, HistoryAdapter adapter) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    /**
     * @param position The position of the item receiving the key event.
     * @param keyCode  keycode
     * @param event    keyEvent
     * @param view     The view that received the key event.
     */
    @Override
    public void onItemKey(int position, int keyCode, KeyEvent event, View view) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN -> {
                HistoryAdapter historyAdapter = this.adapter;
                // Rows other than the last ignore Down here; with 3 date rows, only the row at
                // adapter position 2 forwards it.
                if (viewHolder.getAdapterPosition() == historyAdapter.getItemCount() - 1) {
                    OnItemKeyListener keyListener = historyAdapter.onItemKeyListener;
                    if (keyListener != null) {
                        keyListener.onItemKey(position, keyCode, event, view);
                    }
                }
            }

            // 菜单键删除该条历史记录
            case KeyEvent.KEYCODE_MENU -> {
                MediaRepository dbManager = MediaRepository.getInstance();
                SelectedHolder gridHolder = this.holder;
                Movie movie = (Movie) ((GridMovieAdapter) gridHolder.adapter).getItem(position);
                io.objectbox.Box historyBox = dbManager.historyBox;
                QueryBuilder builder = historyBox.query();
                builder.equal(History_.contentId, movie.getContentId(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                builder.orderDesc(History_.addTime);
                // Sorting by addTime descending makes findFirst return the most recent record for
                // this content id; older records with the same id stay stored.
                History history = (History) builder.build().findFirst();
                builder.close();
                if (history != null) {
                    historyBox.remove(history);
                }

                ((GridMovieAdapter) gridHolder.adapter).removeAt(position);
                HistoryViewHolder historyViewHolder = this.viewHolder;
                // Posting runs the action on a later pass of the grid's message queue, after this
                // key event and the removal call have returned.
                historyViewHolder.movieGrid.post(new app.ui.DeferredAction(6, historyViewHolder));
            }

            default -> {
            }
        }
    }
}
