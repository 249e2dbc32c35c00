/*
 * Writes five strings into five TextViews of a movie-info layout, with one dirty bit per value.
 * Each setter stores its value, sets its bit under the lock, notifies listeners and requests a
 * rebind. executeBindings takes and clears the bits, then updates only the views whose masks
 * match. The constructor and invalidateAll set bit 0x20, which appears in every mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.google.heatvod.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MovieInfoBindingImpl extends MovieInfoBinding {
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 lxText, 0x2 lxValue, 0x4 lxLabel, 0x8 yyValue, 0x10 yearValue, and 0x20
     * everything. The constructor replaces the -1 start value with 0x20.
     */
    public long mDirtyFlags = -1L;
    static {

        sViewsWithIds.put(R.id.sv_dialog_movie_info_year, 6);

        sViewsWithIds.put(R.id.movie_lx, 7);

        sViewsWithIds.put(R.id.sv_dialog_movie_info_lx, 8);

        sViewsWithIds.put(R.id.movie_lx_text_v, 9);

        sViewsWithIds.put(R.id.movie_yy, 0xa);

        sViewsWithIds.put(R.id.sv_dialog_movie_info_yy, 0xb);

        sViewsWithIds.put(R.id.movie_yy_text_v, 0xc);

    }

    public MovieInfoBindingImpl(android.view.View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 0xd, null, MovieInfoBindingImpl.sViewsWithIds));
    }

    private MovieInfoBindingImpl(android.view.View rootView, Object[] bindings) {
        // Slots 1 to 5 are not in the id map. Slots 9 and 12 are found by id and become
        // lxLabelView and yearView.
        super(rootView, (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[1], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[0xc]);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // Only the five views not found by id have their tags cleared.
        this.infoView.setTag(null);
        this.lxView.setTag(null);
        this.lxValueView.setTag(null);
        this.yyView.setTag(null);
        this.yyValueView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Values are read after the flags are taken. A setter that runs after the snapshot sets
        // its bit again, so its new value is written on the next pass.
        java.lang.String lxText = this.lxText;
        java.lang.String lxValue = this.lxValue;
        java.lang.String lxLabel = this.lxLabel;
        java.lang.String yyValue = this.yyValue;
        java.lang.String yearValue = this.yearValue;

        // The 0x20 bit marks a full rebind, so it is part of every mask
        if ((mDirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.infoView,  yearValue);
        }
        if ((mDirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.lxView,  lxText);
        }
        // Example: setLxValue alone leaves the flags at 0x2, so only the 0x22 mask matches and
        // only lxValueView changes.
        if ((mDirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.lxValueView,  lxValue);
        }
        if ((mDirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.yyView,  yyValue);
        }
        if ((mDirtyFlags & 0x24L) != 0) {
            // yyValueView shows lxLabel, the value that setLxLabel marks with bit 0x4.
            TextViewBindingAdapter.setText(this.yyValueView,  lxLabel);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
    @Override
    public final void setYearValue(String yearValue) {

        this.yearValue = yearValue;
        synchronized(this) {
            // The value is stored before the bit is set under the lock, so a pass that sees the
            // bit also reads the new value.
            mDirtyFlags |= 0x10L;
        }
        notifyAllChanged();
        requestRebind();
    }
    @Override
    public final void setLxValue(String lxValue) {

        this.lxValue = lxValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyAllChanged();
        requestRebind();
    }
    @Override
    public final void setYyValue(String yyValue) {

        this.yyValue = yyValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyAllChanged();
        requestRebind();
    }
    @Override
    public final void setLxLabel(String lxLabel) {

        this.lxLabel = lxLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyAllChanged();
        requestRebind();
    }

}
