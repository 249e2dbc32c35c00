package app.adapter;

/**
 * The feedback lists' adapter base: recycler.RecyclerAdapterBase.
 */
public abstract class RecyclerAdapterBase extends recycler.RecyclerAdapterBase {

    public RecyclerAdapterBase(int layoutResId) {
        super(layoutResId);
    }
}
