package app.adapter;

import java.util.List;

/**
 * recycler.RecyclerAdapterBase under the name the feedback lists use; setItems is setList.
 */
public abstract class RecyclerAdapterBase extends recycler.RecyclerAdapterBase {

    public RecyclerAdapterBase(int layoutResId) {
        super(layoutResId);
    }

    public final void setItems(List items) {
        setList(items);
    }
}
