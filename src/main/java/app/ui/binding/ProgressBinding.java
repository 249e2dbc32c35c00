/*
 * Wraps a layout with several root views that holds a FrameLayout and a ProgressBar, placed into
 * two slots. Nothing is bound to data, so the flag only records a requested rebind until
 * executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.heatvod.R;

public final class ProgressBinding extends ProgressBindingBase {
    public long mDirtyFlags = -1L;

    /**
     * root must hold at least one view, because root[0] becomes the main root.
     */
    public ProgressBinding(View[] root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private ProgressBinding(View[] root, Object[] bindings) {
        super(root[0], (ProgressBar)bindings[1], (FrameLayout)bindings[0]);
        super.progressBar.setTag(null);
        super.progressFrame.setTag(null);
        // Every root view gets the tag, so the binding can be found from any of them.
        for (View view : root) {
            view.setTag(R.id.dataBinding, this);
        }
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
