/*
 * Appends a leanback row to the activity's shared rowsAdapter, wraps that whole adapter in a new
 * ItemBridgeAdapter with a DetailHandler listener, installs it on the binding's rowList and gives
 * rowList focus. As a Runnable it runs on whatever thread executes it; Android allows view changes
 * only on the thread that created the view hierarchy, so it must run there.
 */
package app.detail;

import android.view.View;

import app.ui.binding.DetailBinding;

import com.cybenix.DetailActivity;

/**
 * Both kinds run the same steps and differ only in the mode passed to DetailHandler.
 */
public final class AdapterSetupTask implements Runnable {
    public final int kind; // item handler mode: 0, otherwise 1
    public final androidx.leanback.widget.ListRow row;
    public final DetailActivity activity;

    public AdapterSetupTask(DetailActivity detailActivity, androidx.leanback.widget.ListRow row, int handlerKind) {
        this.kind = handlerKind;
        this.activity = detailActivity;
        this.row = row;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The row is added before the bridge adapter is built, so the new adapter already
                // includes it; running the task twice adds the row twice.
                this.activity.rowsAdapter.add(this.row);
                androidx.leanback.widget.ItemBridgeAdapter itemAdapter = new androidx.leanback.widget.ItemBridgeAdapter(this.activity.rowsAdapter);
                // Each run installs a fresh ItemBridgeAdapter on rowList, replacing the previous
                // adapter and its listener.
                itemAdapter.setAdapterListener(new DetailHandler(this.activity, 0));
                ((DetailBinding) this.activity.binding).rowList.setAdapter(itemAdapter);
                View rowList = ((DetailBinding) this.activity.binding).rowList;
                if (rowList != null) {
                    // requestFocus has no effect on a view that is not focusable, so focusable is
                    // set first.
                    rowList.setFocusable(true);
                    rowList.requestFocus();
                }
                break;
            }
            // Every kind other than 0, not just 1, takes this branch.
            default: {
                this.activity.rowsAdapter.add(this.row);
                androidx.leanback.widget.ItemBridgeAdapter itemAdapter = new androidx.leanback.widget.ItemBridgeAdapter(this.activity.rowsAdapter);
                itemAdapter.setAdapterListener(new DetailHandler(this.activity, 1));
                ((DetailBinding) this.activity.binding).rowList.setAdapter(itemAdapter);
                View rowList = ((DetailBinding) this.activity.binding).rowList;
                if (rowList != null) {
                    rowList.setFocusable(true);
                    rowList.requestFocus();
                }
                break;
            }
        }
    }
}
