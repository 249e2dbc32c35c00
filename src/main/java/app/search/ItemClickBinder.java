package app.search;

import androidx.leanback.widget.ItemBridgeAdapter;

import com.cybenix.VodSearchActivity;

/**
 * Adapter listener of the two search grids: it gives each created item view its click listener.
 * Grid 0 (keys) appends the key's character; grid 1 (results) opens the tagged movie.
 */
public final class ItemClickBinder extends ItemBridgeAdapter.AdapterListener {
    public final VodSearchActivity activity;
    public final int grid;

    public ItemClickBinder(VodSearchActivity activity, int grid) {
        this.activity = activity;
        this.grid = grid;
    }

    @Override
    public final void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        viewHolder.getViewHolder().view.setOnClickListener(new SearchKeyClickListener(activity, grid == 0 ? 6 : 7));
    }
}
