/*
 * Builds ActivityDetailBinding from an inflated layout. mapBindings walks the view tree once and
 * puts each view whose id is in sViewsWithIds into its numbered slot of an Object array. The
 * private constructor then casts those slots into the typed fields. The binding callbacks do
 * nothing because there are no variables or observables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.coorchice.library.SuperTextView;
import com.google.heatvod.R;

/** activity_detail binds no expressions: the views are found by id, the root by its layout tag. */
public class ActivityDetailBindingImpl extends ActivityDetailBinding {
    /**
     * Maps each view id to slot 1 to 11. Slot 0 holds the root, which is why the array size passed
     * below is 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_cast_hg, 1);
        sViewsWithIds.put(R.id.detail_movie_hg, 2);
        sViewsWithIds.put(R.id.play_text_v, 3);
        sViewsWithIds.put(R.id.introduc_text_v, 4);
        sViewsWithIds.put(R.id.fav_text_v, 5);
        sViewsWithIds.put(R.id.detail_score_text_v, 6);
        sViewsWithIds.put(R.id.detail_title_text_v, 7);
        sViewsWithIds.put(R.id.detail_desc_text_v, 8);
        sViewsWithIds.put(R.id.detail_status_text_v, 9);
        sViewsWithIds.put(R.id.detail_poster_iv, 10);
        sViewsWithIds.put(R.id.detail_series_vg, 11);
    }

    public ActivityDetailBindingImpl(View root) {
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private ActivityDetailBindingImpl(View root, Object[] bindings) {
        // Slots are read by position, so each index must match its put call above. A view of a
        // different class fails its cast, and an id missing from the layout leaves its slot and
        // field null.
        super(root, (HorizontalGridView) bindings[1], (HorizontalGridView) bindings[2], (SuperTextView) bindings[3], (SuperTextView) bindings[4], (SuperTextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (VerticalGridView) bindings[11]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
