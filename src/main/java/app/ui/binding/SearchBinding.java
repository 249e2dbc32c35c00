/*
 * Builds a search-screen binding that fills fifteen slots from the layout but keeps none of them
 * as fields. Only the root view reaches the base class, and the root ConstraintLayout at slot 0
 * has its tag cleared. The flag word is set to 1 by the constructor and by invalidateAll. It only
 * tracks a requested rebind, which executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.wochuang.json.R;

public final class SearchBinding extends SearchBindingBase {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // R.id.left resolves through the imported R class, while the other thirteen ids name their
        // R class in full.
        sViewsWithIds.put(R.id.left, 1);

        sViewsWithIds.put(com.google.heatvod.R.id.search_title, 2);

        sViewsWithIds.put(com.google.heatvod.R.id.switch_key_root_v, 3);

        sViewsWithIds.put(com.google.heatvod.R.id.key_nz, 4);

        sViewsWithIds.put(com.google.heatvod.R.id.key_yuyin, 5);

        sViewsWithIds.put(com.google.heatvod.R.id.key_xitong, 6);

        sViewsWithIds.put(com.google.heatvod.R.id.search_input_root_v, 7);

        sViewsWithIds.put(com.google.heatvod.R.id.search_input_v, 8);

        sViewsWithIds.put(com.google.heatvod.R.id.del_img_v, 9);

        sViewsWithIds.put(com.google.heatvod.R.id.clear_img_v, 10);

        sViewsWithIds.put(com.google.heatvod.R.id.search_key_rv_root_v, 11);

        sViewsWithIds.put(com.google.heatvod.R.id.search_key_rv, 12);

        sViewsWithIds.put(com.google.heatvod.R.id.search_movies_root_v, 13);

        sViewsWithIds.put(com.google.heatvod.R.id.search_content_list, 14);

    }

    public long dirtyFlags = -1L;

    public SearchBinding(android.view.View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 15, null, SearchBinding.sViewsWithIds));
    }

    private SearchBinding(android.view.View rootView, Object[] bindings) {
        // The slot array is used only for the root cast here, so the views mapped to slots 1 to 14
        // are dropped after construction.
        super(rootView);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(com.google.heatvod.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

}
