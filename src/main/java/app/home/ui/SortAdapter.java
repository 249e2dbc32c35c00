package app.home.ui;

import listeners.OnItemFocusChangeListener;
import listeners.OnItemKeyListener;
import recycler.RecyclerAdapterBase;

/**
 * A sort column's adapter, as FilterFocusListener and ItemKeyListener read it: its key and focus
 * listeners and the row kept selected.
 */
public abstract class SortAdapter extends RecyclerAdapterBase {
    public OnItemKeyListener itemKeyListener;
    public OnItemFocusChangeListener itemFocusChangeListener;
    public int selectedPosition;

    public SortAdapter(int layoutResId) {
        super(layoutResId);
    }
}
