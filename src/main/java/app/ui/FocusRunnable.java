/*
 * Deferred focus and selection steps for MainFragment, chosen by action. 0 focuses the upper grid,
 * 1 restores the last focused view and re-marks the selected category, and 2 reapplies saved
 * filter positions. 3 focuses the cancel button, and any other value focuses the right button.
 * Each focus step first makes its target focusable and does nothing when the view is null.
 */
package app.ui;

import android.view.View;

import app.home.ui.CategoryAdapter;
import app.ui.binding.HomeContentBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class FocusRunnable implements Runnable {
    public final int action;
    public final MainFragment mainFragment;

    @Override
    public final void run() {
        int action = this.action;
        MainFragment mainFragment = this.mainFragment;
        switch (action) {
            case 0: {
                HomeContentBinding homeContentBinding = (HomeContentBinding) mainFragment.binding;
                View view = homeContentBinding.upperGrid;
                if (view != null) {
                    // requestFocus has no effect on a view that is not focusable, so focusability
                    // is set first.
                    view.setFocusable(true);
                    view.requestFocus();
                    return;
                }
                return;
            }
            case 1: {
                // When no view was focused before, only the category activation below can happen.
                View lastFocused = mainFragment.lastFocused;
                if (lastFocused != null) {
                    lastFocused.setFocusable(true);
                    lastFocused.requestFocus();
                }
                CategoryAdapter categoryAdapter = mainFragment.categoryAdapter;
                // Activation needs the category adapter; without it, only the focus is restored.
                if (categoryAdapter != null) {
                    View focusedView = mainFragment.lastFocused;
                    HomeContentBinding binding = (HomeContentBinding) mainFragment.binding;
                    // Mark the selected category unless focus was on one of the buttons
                    if (focusedView != binding.topButton && focusedView != binding.leftButton && focusedView != binding.bottomButton && focusedView != binding.actionButton && focusedView != binding.cancelButton && !mainFragment.seriesMode) {
                        // findViewHolderForAdapterPosition returns null when the selected row is
                        // not laid out, and then nothing is activated.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) categoryAdapter.recyclerView.findViewHolderForAdapterPosition(categoryAdapter.selectedPosition);
                        if (baseViewHolder != null) {
                            baseViewHolder.itemView.setActivated(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                // Slots 0, 1 and 2 hold the year, type and sort positions, and a null slot leaves
                // that filter as it is. For example, {2, null, 0} selects year 2 and sort 0 and
                // leaves type alone.
                Integer[] indexes = mainFragment.selectedIndexes;
                if (indexes[0] != null) {
                    mainFragment.yearFilter.selectPosition(indexes[0]);
                }
                Integer[] indexes2 = mainFragment.selectedIndexes;
                if (indexes2[1] != null) {
                    mainFragment.typeFilter.selectPosition(indexes2[1]);
                }
                Integer[] indexes3 = mainFragment.selectedIndexes;
                if (indexes3[2] != null) {
                    mainFragment.sortFilter.selectPosition(mainFragment.selectedIndexes[2]);
                    return;
                }
                return;
            }
            case 3: {
                HomeContentBinding binding2 = (HomeContentBinding) mainFragment.binding;
                View cancelButton = binding2.cancelButton;
                if (cancelButton != null) {
                    cancelButton.setFocusable(true);
                    cancelButton.requestFocus();
                }
                return;
            }
            // Covers every action other than 0 to 3.
            default: {
                HomeContentBinding binding3 = (HomeContentBinding) mainFragment.binding;
                View rightButton = binding3.rightButton;
                if (rightButton != null) {
                    rightButton.setFocusable(true);
                    rightButton.requestFocus();
                }
                return;
            }
        }
    }

    public FocusRunnable(MainFragment mainFragment, int action) {
        this.action = action;
        this.mainFragment = mainFragment;
    }
}
