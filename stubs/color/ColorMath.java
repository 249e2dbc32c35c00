package color;

import androidx.leanback.widget.ItemBridgeAdapter;

/** leanback's ItemBridgeAdapter.AdapterListener under the name DetailHandler uses: onItem is onCreate. */
public abstract class ColorMath extends ItemBridgeAdapter.AdapterListener {
    public abstract void onItem(ItemBridgeAdapter.ViewHolder viewHolder);

    @Override
    public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        onItem(viewHolder);
    }
}
