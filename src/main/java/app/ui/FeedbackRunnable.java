/*
 * Deferred work for FeedbackDialogFragment, chosen by action: 0 focuses the pager and selects page
 * 0, and any other value publishes the index of the currently selected tab.
 */
package app.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;


import org.greenrobot.eventbus.EventBus;

public final class FeedbackRunnable implements Runnable {
    public final int action;
    public final FeedbackDialogFragment feedbackDialog;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                FeedbackDialogFragment feedbackDialogFragment = this.feedbackDialog;
                View viewPager = feedbackDialogFragment.viewPager;
                viewPager.requestFocus();
                // Calls the handler directly rather than through EventBus, so it also sets the
                // page and posts a runnable with action 1.
                feedbackDialogFragment.onFeedbackSelectEvent(new TabSelectEvent(0));
                return;
            }
            default: {
                FeedbackDialogFragment feedbackDialogFragment = this.feedbackDialog;
                EventBus eventBus = EventBus.getDefault();
                TabLayout tabLayout = feedbackDialogFragment.tabLayout;
                // The selection is read when this runs, after the posted page change, not when the
                // runnable was created.
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                FeedbackItemEvent event = new FeedbackItemEvent(selectedTabPosition);
                // Sticky post, so subscribers registered later still get the selected tab
                eventBus.postSticky(event);
                return;
            }
        }
    }

    public FeedbackRunnable(FeedbackDialogFragment feedbackDialogFragment, int action) {
        this.action = action;
        this.feedbackDialog = feedbackDialogFragment;
    }
}
