package recycler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The app's list adapter base: BRVAH 3.0.14's BaseQuickAdapter over plain objects, one layout per
 * item.
 */
public abstract class RecyclerAdapterBase extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RecyclerAdapterBase(int layoutResId) {
        super(layoutResId);
    }

    /** Replaces the items (null clears them), as setList. */
    public void setItems(List items) {
        setList(items);
    }
}
