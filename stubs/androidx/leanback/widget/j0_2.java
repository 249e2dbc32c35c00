package androidx.leanback.widget;

/** leanback's ItemBridgeAdapter under its shrunk name; h is its AdapterListener (told of each new holder). */
public class j0_2 extends ItemBridgeAdapter {
    public ItemBridgeAdapter.AdapterListener h;

    public j0_2(ObjectAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (h != null) {
            h.onCreate(viewHolder);
        }
    }
}
