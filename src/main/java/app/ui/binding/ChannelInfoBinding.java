/*
 * Captures a channel-info layout into a nine-slot array and keeps four TextViews: titleText and
 * subtitleText here, and firstText and secondText in the base class. One flag word records pending
 * work. The constructor and invalidateAll set bit 16 and request a rebind. executeBindings then
 * takes the flags and writes null text into each view whose mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.google.heatvod.R;


public final class ChannelInfoBinding extends TextPairBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // Slots 5 to 8 are found by id, but no field keeps them; slots 0 to 4 are not listed in
        // this map.
        sViewsWithIds.put(R.id.is_playing_anim_v, 5);

        sViewsWithIds.put(R.id.now_chan, 6);

        sViewsWithIds.put(R.id.chan_resolv, 7);

        sViewsWithIds.put(R.id.right_arrow_img_v, 8);

    }

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    /**
     * This class reads and resets the flags under the instance lock, and the constructor replaces
     * the -1 start value with 16 before the first rebind request.
     */
    public long dirtyFlags = -1L;

    public ChannelInfoBinding(android.view.View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 9, null, ChannelInfoBinding.sViewsWithIds));
    }

    private ChannelInfoBinding(android.view.View rootView, Object[] bindings) {
        super(rootView, (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[4]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.titleText = (android.widget.TextView)bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView)bindings[2];
        this.subtitleText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags in one locked step means a bit set during the writes below
        // starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x10 bit marks a full rebind, so it is part of every mask
        if ((dirtyFlags & 24) != 0) {
            titleText.setText(null);
        }
        if ((dirtyFlags & 20) != 0) {
            subtitleText.setText(null);
        }
        if ((dirtyFlags & 18) != 0) {
            firstText.setText(null);
        }
        if ((dirtyFlags & 17) != 0) {
            secondText.setText(null);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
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
            return dirtyFlags != 0;
        }
    }

}
