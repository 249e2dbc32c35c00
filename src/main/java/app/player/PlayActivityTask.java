/*
 * Runs one small UI action on a PlayActivity, chosen by mode: saving history, moving focus to the
 * menu, control or list header view, or toasting an invalid source. Modes 1 and 7 also read the
 * activity's subMenuAdapter to mark or focus the selected sub-menu entry. Mode 7 defers to a
 * SplashConfigTask when that entry has no view yet. Because every mode touches views or shows
 * toasts, run must execute on the main thread.
 */
package app.player;

import android.view.View;
import android.widget.Toast;

import handler.PlayHandler;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.PlayActivity;

import app.home.ui.ItemListAdapter;
import app.splash.SplashConfigTask;
import app.ui.binding.PlayBinding;
import helper.PlayerHelper;
import ref.SelectedHolder;

public final class PlayActivityTask implements Runnable {
    /**
     * Mode 5, and any value not listed in the switch, falls into the default branch, which behaves
     * exactly like mode 6.
     */
    public final int mode;
    public final PlayActivity activity;

    @Override
    public final void run() {
        int mode = this.mode;
        PlayActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int stateNone = PlayActivity.STATE_NONE;
                // History is saved for the activity's current position field.
                activity.saveHistory(activity.position);
                return;
            }
            case 1: {
                int stateNone = PlayActivity.STATE_NONE;
                View view = ((PlayBinding) activity.getBinding()).menuView;
                if (view != null) {
                    // The view is made focusable first, because Android's requestFocus does
                    // nothing on a view that cannot take focus.
                    view.setFocusable(true);
                    view.requestFocus();
                }
                ItemListAdapter itemListAdapter = activity.subMenuAdapter;
                if (itemListAdapter != null) {
                    // The holder is null when the selected row is not laid out. In that case the
                    // activation is skipped, with no scroll or retry as mode 7 does.
                    RecyclerView.ViewHolder holder = itemListAdapter.recyclerView.findViewHolderForAdapterPosition(itemListAdapter.selectedPosition);
                    if (holder != null) {
                        holder.itemView.setActivated(true);
                    }
                }
                PlayHandler handler = activity.mHandler;
                // The activity's handler is notified only after focus and activation have been
                // applied.
                PlayerHelper.notifyHandler(handler);
                return;
            }
            case 2: {
                int stateNone = PlayActivity.STATE_NONE;
                return;
            }
            case 3: {
                int stateNone = PlayActivity.STATE_NONE;
                // Modes 3 and 4 show the same message; duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, "Invalid Source", 1).show();
                return;
            }
            case 4: {
                int stateNone = PlayActivity.STATE_NONE;
                Toast.makeText(activity, "Invalid Source", 1).show();
                return;
            }
            default: {
                View controlView = ((PlayBinding) activity.getBinding()).controlView;
                if (controlView != null) {
                    controlView.setFocusable(true);
                    controlView.requestFocus();
                    return;
                }
                return;
            }
            case 6: {
                View controlView = ((PlayBinding) activity.getBinding()).controlView;
                if (controlView != null) {
                    controlView.setFocusable(true);
                    controlView.requestFocus();
                    return;
                }
                return;
            }
            case 7: {
                View headerView = ((PlayBinding) activity.getBinding()).listHeaderView;
                if (headerView != null) {
                    headerView.setFocusable(true);
                    headerView.requestFocus();
                }
                ItemListAdapter subMenuAdapter = activity.subMenuAdapter;
                if (subMenuAdapter != null) {
                    final int selectedPosition = subMenuAdapter.selectedPosition;
                    // A position that is negative or past the end is ignored, for example 5 when
                    // the adapter holds 3 items.
                    if (selectedPosition >= 0 && selectedPosition < subMenuAdapter.getItemCount()) {
                        // The holder box is filled with the lookup result and handed to the
                        // deferred task, which gets the same box, adapter and position.
                        SelectedHolder selectedHolder = new SelectedHolder();
                        final RecyclerView subMenuView = subMenuAdapter.recyclerView;
                        BaseViewHolder holder = (BaseViewHolder) subMenuView.findViewHolderForAdapterPosition(selectedPosition);
                        selectedHolder.value = holder;
                        if (holder != null) {
                            holder.itemView.requestFocus();
                        } else {
                            // The selected item is not laid out yet: scroll to it and focus it afterwards
                            subMenuView.scrollToPosition(selectedPosition);
                            // Posting queues the focus step behind the pending scroll on the
                            // view's message queue instead of running it immediately.
                            subMenuView.post(new SplashConfigTask(selectedHolder, subMenuAdapter, selectedPosition, 1));
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The arguments come in the order activity, then mode.
     */
    public PlayActivityTask(PlayActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
