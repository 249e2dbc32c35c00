/*
 * Hooks into a Leanback ItemBridgeAdapter so each row view holder it creates is passed, with the
 * stored DetailActivity, to DetailActivity.setupRowItem for setup.
 */
package app.detail;

import androidx.leanback.widget.ItemBridgeAdapter;

import com.cybenix.DetailActivity;

import androidx.leanback.widget.ItemBridgeAdapter.AdapterListener;

/**
 * Every mode makes the same call, passing the item and this handler's activity to
 * DetailActivity.setupRowItem.
 */
public final class DetailHandler extends AdapterListener {
    public final int mode;
    public final DetailActivity activity;

    /**
     * The activity comes first and the mode second; the mode value does not change what onCreate
     * does.
     */
    public DetailHandler(DetailActivity detailActivity, int mode) {
        this.mode = mode;
        this.activity = detailActivity;
    }

    /**
     * Runs when the adapter creates a view holder, not on each bind, so setup happens once per
     * holder even as holders are recycled.
     */
    @Override // ItemBridgeAdapter.AdapterListener
    public final void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        int mode = this.mode;
        DetailActivity detailActivity = this.activity;
        switch (mode) {
            case 0:
                DetailActivity.setupRowItem(detailActivity, viewHolder);
                break;
            default:
                DetailActivity.setupRowItem(detailActivity, viewHolder);
                break;
        }
    }
}
