/*
 * Locates the views of a home main layout through a 23-slot array and passes eighteen of them to
 * HomeContentBinding in that class's constructor order. Nothing is bound to data. The flag word
 * only records that a rebind was requested, and executeBindings just clears it. The root view is
 * tagged with this object so the binding can be found from it.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.wochuang.json.R;

public final class HomeMainBinding extends HomeContentBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // R.id.left resolves through the imported R class, while every other id names its R class
        // in full. Slots 1, 4, 11 and 12 are mapped but not passed to the base constructor, so no
        // field refers to them.
        sViewsWithIds.put(R.id.left, 1);

        sViewsWithIds.put(com.google.heatvod.R.id.ss_text_v, 2);

        sViewsWithIds.put(com.google.heatvod.R.id.sx_text_v, 3);

        sViewsWithIds.put(com.google.heatvod.R.id.line, 4);

        sViewsWithIds.put(com.google.heatvod.R.id.kind_vg, 5);

        sViewsWithIds.put(com.google.heatvod.R.id.fhdb_text_v, 6);

        sViewsWithIds.put(com.google.heatvod.R.id.enter_type, 7);

        sViewsWithIds.put(com.google.heatvod.R.id.fav_text_v, 8);

        sViewsWithIds.put(com.google.heatvod.R.id.his_text_v, 9);

        sViewsWithIds.put(com.google.heatvod.R.id.help_text_v, 10);

        sViewsWithIds.put(com.google.heatvod.R.id.now_time_v, 11);

        sViewsWithIds.put(com.google.heatvod.R.id.ckind_hg, 12);

        sViewsWithIds.put(com.google.heatvod.R.id.scroll_view, 13);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_re, 14);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_year_root_v, 15);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_year_vg, 16);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_kind_root_v, 17);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_kind_vg, 18);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_sort_root_v, 19);

        sViewsWithIds.put(com.google.heatvod.R.id.filter_sort_vg, 20);

        sViewsWithIds.put(com.google.heatvod.R.id.movie_vg, 21);

        sViewsWithIds.put(com.google.heatvod.R.id.tv_main_fragment_count, 22);

    }

    /**
     * The constructor sets this to 1 before the first rebind request, so executeBindings never
     * sees the -1 start value.
     */
    public long dirtyFlags = -1L;

    public HomeMainBinding(android.view.View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 23, null, HomeMainBinding.sViewsWithIds));
    }

    private HomeMainBinding(android.view.View rootView, Object[] bindings) {
        // Example of the mapping: slot 7 becomes titleView, slot 5 upperGrid, slot 21 lowerGrid
        // and slot 22 statusText. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(rootView, (android.widget.TextView)bindings[7], (com.coorchice.library.SuperTextView)bindings[8], (com.coorchice.library.SuperTextView)bindings[6], (android.widget.LinearLayout)bindings[17], (androidx.leanback.widget.HorizontalGridView)bindings[18], (android.widget.LinearLayout)bindings[14], (android.widget.LinearLayout)bindings[19], (androidx.leanback.widget.HorizontalGridView)bindings[20], (android.widget.LinearLayout)bindings[15], (androidx.leanback.widget.HorizontalGridView)bindings[16], (com.coorchice.library.SuperTextView)bindings[10], (com.coorchice.library.SuperTextView)bindings[9], (androidx.leanback.widget.VerticalGridView)bindings[5], (androidx.leanback.widget.VerticalGridView)bindings[21], (androidx.core.widget.NestedScrollView)bindings[13], (com.coorchice.library.SuperTextView)bindings[2], (com.coorchice.library.SuperTextView)bindings[3], (android.widget.TextView)bindings[22]);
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
            // Only the flag is reset, which makes hasPendingBindings return false; no view changes
            // here.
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
        // No variables are declared, so every id is refused.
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
