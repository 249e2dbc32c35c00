/*
 * Serves pre-made fragments from a SparseArray keyed by page index. The item count is the array
 * size, so keys must run from 0 without gaps; a missing key yields null.
 */
package app.ui;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FeedbackPagerAdapter extends FragmentStateAdapter {
    public final SparseArray fragments;

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    public FeedbackPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragments = new SparseArray<>();
    }
}
