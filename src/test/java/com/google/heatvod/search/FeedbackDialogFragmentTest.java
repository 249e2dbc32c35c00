/*
 * Robolectric tests that build the signed-in home screen, wait for the "faq" preference to be
 * filled, click the Help icon and take the FeedbackDialogFragment from the fragment manager. The
 * tests then click a feedback option and check the report the stub server received and the toast
 * that follows, page to the FAQ tab, send a focus event to a standalone options page, and move
 * between tabs with D-pad and Back keys. UI work posted to the main looper runs only when idle()
 * advances its clock. Server results are awaited with bounded sleep-and-recheck loops.
 */
package com.google.heatvod.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ApiConfig;
import app.feedback.FeedbackFragment;
import app.ui.FeedbackDialogFragment;
import app.ui.FeedbackItemEvent;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.BoxStoreHolder;
import com.cybenix.MainActivity;
import com.cybenix.bean.Movie;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;
import com.google.heatvod.home.HomeScreenTest;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The help dialog as the home screen's Help tile opens it: feedback to the server, the fetched FAQ, tabs and Back. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class FeedbackDialogFragmentTest {
    private MainActivity home;
    private FeedbackDialogFragment dialog;

    @Before
    public void setUp() throws InterruptedException {
        // State is prepared through HomeScreenTest before the activity is built, so MainActivity
        // starts from it.
        HomeScreenTest.signedInWithCatalogue();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls at most 100 times at 50 ms, about five seconds, and ends without failing if "faq"
        // is still empty.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString("faq").isEmpty(); i++) {
            Thread.sleep(50);
        }
        home.findViewById(R.id.iv_activity_main_help).performClick();
        // 500 ms of looper time lets the click's posted work add the dialog before the fragments
        // are searched.
        idle(500);
        // findFirst().get() throws if no dialog was added, so a dialog that fails to open fails
        // setUp rather than a test.
        dialog = (FeedbackDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(FeedbackDialogFragment.class::isInstance).findFirst().get();
    }

    @After
    public void tearDown() {
        BoxStoreHolder.store.close();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private RecyclerView list(int id) {
        return dialog.requireView().findViewById(id);
    }

    /**
     * Keys go to whatever view inside the dialog holds focus, so which list handles them depends
     * on the current focus. If nothing is focused, findFocus() returns null and the dispatch
     * throws.
     */
    private void key(int keyCode) {
        View focused = dialog.requireView().findFocus();
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(100);
    }

    @Test
    public void anOptionIsSentWithThePlayingMovie() throws Exception {
        Movie movie = new Movie();
        movie.setContentId("m7");
        movie.setTitleEn("The Matrix");
        // The playing movie is set on the ApiConfig singleton before the click, so the report can
        // carry its id and title.
        ApiConfig.getInstance().movie = movie;
        // The child at index 2 is the third option, which is why the content is compared with
        // fragment_feedback_options3.
        list(R.id.rv_fragment_feedback).getChildAt(2).performClick();
        List<Map<String, String>> sent = StubServer.reports("feedback");
        // Up to 50 retries at 100 ms; if nothing arrives, sent.get() below throws.
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = StubServer.reports("feedback");
        }
        Map<String, String> report = sent.get(sent.size() - 1);
        assertEquals("m7", report.get("channelId"));
        assertEquals("The Matrix", report.get("channelName"));
        assertEquals(dialog.getString(R.string.fragment_feedback_options3), report.get("content"));
        assertEquals("0", report.get("type"));
        // The toast depends on looper work, so each retry both sleeps real time and idles the
        // looper.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());
        // The singleton is cleared so later tests do not see this movie. This is skipped when an
        // assertion above fails.
        ApiConfig.getInstance().movie = null;
    }

    @Test
    public void theFaqListIsTheOneTheHomeScreenFetched() {
        // Page 1 of the view pager is the FAQ tab.
        dialog.viewPager.setCurrentItem(1);
        idle(100);
        RecyclerView faq = list(R.id.rv_fragment_feedback_faq);
        assertEquals(3, faq.getAdapter().getItemCount());
        View second = faq.getChildAt(1);
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_item_fragment_feedback_faq_id)).getText().toString());
        assertEquals("How do I change the picture quality?",
                ((TextView) second.findViewById(R.id.tv_item_fragment_feedback_faq_question)).getText().toString());
    }

    @Test
    public void theFocusEventBeforeTheOptionsAreLaidOutIsLeft() {
        FeedbackFragment page = new FeedbackFragment();
        home.getSupportFragmentManager().beginTransaction().add(page, "options").commitNow();
        // The page has been added without the dialog, so its list has no children when the event
        // for index 0 arrives; the assertion checks the event leaves it that way.
        page.onFeedbackItemForceEvent(new FeedbackItemEvent(0));
        assertEquals(0, page.recyclerView.getChildCount());
    }

    @Test
    public void leftAndRightSwitchTabsAndBackCloses() {
        // Focus starts on the options list, which is what lets key() reach it.
        assertTrue(list(R.id.rv_fragment_feedback).hasFocus());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertTrue(list(R.id.rv_fragment_feedback_faq).hasFocus());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, dialog.viewPager.getCurrentItem());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(dialog.isAdded());
    }
}
