/*
 * Finds the grid and two text views by id in a single mapBindings pass and hands them to
 * ActivityFavHistoryBinding. Nothing is data-bound, so the binding callbacks do nothing.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.google.heatvod.R;

/** activity_fav_history binds no expressions: the views are found by id, the root by its layout tag. */
public class ActivityFavHistoryBindingImpl extends ActivityFavHistoryBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fav_his_vg, 1);
        sViewsWithIds.put(R.id.his_del_all_text_v, 2);
        sViewsWithIds.put(R.id.fav_his_title_text_v, 3);
    }

    public ActivityFavHistoryBindingImpl(View root) {
        // A size of 4 covers the root in slot 0 plus the three ids mapped to slots 1 to 3.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ActivityFavHistoryBindingImpl(View root, Object[] bindings) {
        super(root, (VerticalGridView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Clears the root's plain tag, which held the layout marker read during mapping, and then
        // records this binding on the root through setRootTag.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
