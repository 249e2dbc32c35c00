/*
 * Shows a two-page dialog, with a feedback page and an FAQ page, in a ViewPager2 with tabs. A
 * TabSelectEvent from EventBus sets the page and posts a FeedbackRunnable, which publishes the
 * selected tab as a sticky FeedbackItemEvent. On view creation, a posted FeedbackRunnable focuses
 * the pager and selects page 0 the same way. A BackEvent dismisses the dialog. The fragment
 * registers with EventBus in onViewCreated and unregisters in onDestroy.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.feedback.FeedbackFaqFragment;
import app.feedback.FeedbackFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.heatvod.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.tabs.TabLayoutMediator;

import main.BackEvent;

public final class FeedbackDialogFragment extends DialogFragment {
    public TabLayout tabLayout;
    public static final int DEFAULT_TAB_INDEX = 0;
    public String[] tabTitles;
    public ViewPager2 viewPager;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Keeps the dim-behind flag but sets the dim amount to zero, so content behind the dialog
        // is not darkened.
        attributes.dimAmount = 0.0f;
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attributes);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String feedbackTitle = getString(R.string.dialog_feedback_tab_feedback);
        String faqTitle = getString(R.string.dialog_feedback_tab_faq);
        // Titles are looked up by tab position, so their order must match the page indexes 0 and 1
        // used below.
        this.tabTitles = new String[]{feedbackTitle, faqTitle};
        View pagerView = view.findViewById(R.id.vp_dialog_feedback);
        this.viewPager = (ViewPager2) pagerView;
        View tabsView = view.findViewById(R.id.tl_dialog_feedback);
        this.tabLayout = (TabLayout) tabsView;
        ViewPager2 viewPager2 = this.viewPager;
        // Swiping is disabled; pages still change through setCurrentItem, as tab clicks routed by
        // the mediator and TabSelectEvent both do.
        viewPager2.setUserInputEnabled(false);
        ViewPager2 viewPager22 = this.viewPager;
        // A limit of 2 keeps both pages alive once they are created.
        viewPager22.setOffscreenPageLimit(2);

        FeedbackPagerAdapter feedbackPagerAdapter = new FeedbackPagerAdapter(requireActivity());
        SparseArray sparseArray = feedbackPagerAdapter.fragments;
        // Both pages are stored before setAdapter, so the adapter reports two items when it is
        // attached.
        sparseArray.put(0, new FeedbackFragment());
        sparseArray.put(1, new FeedbackFaqFragment());
        ViewPager2 viewPager23 = this.viewPager;
        viewPager23.setAdapter(feedbackPagerAdapter);
        TabLayout tabLayout = this.tabLayout;
        ViewPager2 viewPager24 = this.viewPager;

        // Attach the tabs to the pager
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager24, (tab, position) -> tab.setText(tabTitles[position]));
        mediator.attach();
        // Moves the tab indicator to the pager's current page right after the mediator attaches.
        tabLayout.setScrollPosition(viewPager24.getCurrentItem(), 0.0f, true, true);

        View viewPager25 = this.viewPager;
        // Posted so that focus and the first selection run after the view is attached and laid
        // out.
        viewPager25.post(new FeedbackRunnable(this, 0));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFeedbackDismissEvent(BackEvent event) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFeedbackSelectEvent(TabSelectEvent event) {
        ViewPager2 viewPager2 = this.viewPager;
        viewPager2.setCurrentItem(event.position);
        View viewPager22 = this.viewPager;
        // Posted so the selected tab is read after the page change has been handled.
        viewPager22.post(new FeedbackRunnable(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, 2131951949");
        }
        setStyle(STYLE_NO_TITLE, R.style.MyLoadingDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_feedback, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
