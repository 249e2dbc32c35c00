package androidx.leanback.widget;

/**
 * Stand-in: leanback's ItemBridgeAdapter under its shrunk name; field h is its adapter listener
 * (mAdapterListener), told of every view holder created, bound, unbound, attached and detached.
 */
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

    @Override
    protected void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (h != null) {
            h.onBind(viewHolder);
        }
    }

    @Override
    protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (h != null) {
            h.onUnbind(viewHolder);
        }
    }

    @Override
    protected void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (h != null) {
            h.onAttachedToWindow(viewHolder);
        }
    }

    @Override
    protected void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (h != null) {
            h.onDetachedFromWindow(viewHolder);
        }
    }
}
