/*
 * Robolectric tests of VodSearchActivity over a movie box that setUp resets to three titles.
 * open() builds the activity from an intent, which may carry a "data" query. It then calls
 * settle(), which waits for SearchLane's pending future and runs 600 ms of main-looper time so
 * results reach the adapter. Tests type on the on-screen key grid, send hardware keys to the
 * activity, press the delete and clear icons, and drive a shadowed speech recognizer. They check
 * the query text, the count text, the adapter's titles and the cards in the result grid.
 */
package com.google.heatvod.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import app.player.ApiConfig;

import com.cybenix.report.BoxStoreHolder;
import com.cybenix.DetailActivity;
import com.cybenix.VodSearchActivity;
import com.cybenix.bean.Movie;
import com.cybenix.view.MEditTextView;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import data.MediaRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import search.SearchLane;
import stubserver.StubServer;

/** The search screen: on-screen and hardware typing, opening a result, and a voice query. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class VodSearchActivityTest {
    private ActivityController<VodSearchActivity> controller;
    private VodSearchActivity activity;

    @Before
    public void setUp() {
        MediaRepository.instance = null;
        MediaRepository repository = MediaRepository.getInstance();
        // The box is emptied so that only the three movies below can match. Every result list in
        // these tests counts against exactly these.
        repository.movieBox.removeAll();
        Movie matrix = movie("m1", "The Matrix");
        // Only The Matrix gets a score and a quality. The card test expects "8.7" and "HD" on its
        // card and a hidden score on Mad Max.
        matrix.setScoreDouble(8.7);
        matrix.setQuality(5);
        repository.movieBox.put(matrix, movie("m2", "Mad Max"), movie("m3", "Up"));
        ApiConfig.getInstance().sourceIndex = 2;
    }

    @After
    public void tearDown() {
        BoxStoreHolder.store.close();
    }

    private static Movie movie(String contentId, String title) {
        Movie movie = new Movie();
        movie.setContentId(contentId);
        movie.setTitleEn(title);
        movie.setDescriptionEn("About " + title);
        movie.setImageBasePath("");
        movie.setImagePortraitSmall("");
        return movie;
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(VodSearchActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    /** Lets the search lane finish and the main looper deliver its result. */
    private void settle() {
        // The pending task is read after the action that may have started a search. When there is
        // none, only the looper is idled.
        Future<?> task = SearchLane.getInstance().pendingTask;
        try {
            if (task != null) {
                task.get();
            }
        } catch (Exception e) {
            // A failure or interruption inside the search task is rethrown as an AssertionError
            // carrying the cause.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Unlike the feedback test, keys go to the activity itself. settle() follows so the search a
     * key triggers has finished before the next assertion.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.resultAdapter.size(); i++) {
            titles.add(((Movie) activity.resultAdapter.get(i)).getTitleEn());
        }
        return titles;
    }

    @Test
    public void typingOnTheKeyboardAndWithKeysSearchesTitles() {
        open(new Intent());
        // With no query typed, the count line reads "All - Search".
        assertEquals("All - Search", activity.resultCountText.getText().toString());
        assertTrue(activity.keyGrid.hasFocus());
        // Keys in the grid are tagged with Character values, so the char 'M' finds the M key.
        activity.keyGrid.findViewWithTag('M').performClick();
        settle();
        key(KeyEvent.KEYCODE_A);
        assertEquals("MA", activity.searchInputText.getText().toString());
        // "MA" is two characters, so the counter shows the typed length out of 30.
        assertEquals("2/30", activity.searchCountText.getText().toString());
        // Matching ignores case: "MA" hits "Matrix" and "Mad" but not "Up", and The Matrix is
        // listed first.
        assertEquals(List.of("The Matrix", "Mad Max"), titles());
        key(KeyEvent.KEYCODE_T);
        // "MAT" no longer matches Mad Max.
        assertEquals(List.of("The Matrix"), titles());
        // Delete removes the last character, taking "MAT" back to "MA".
        activity.deleteIcon.performClick();
        settle();
        assertEquals("MA", activity.searchInputText.getText().toString());
        activity.clearIcon.performClick();
        settle();
        // Clearing empties the query, and an empty query lists all three movies again.
        assertEquals("0/30", activity.searchCountText.getText().toString());
        assertEquals(3, activity.resultAdapter.size());
    }

    @Test
    public void aCardShownAgainForAnotherTitleShowsThatTitlesScoreAndQuality() {
        // The "data" extra starts with the query "max", which matches only Mad Max. Mad Max has no
        // quality, so its badge is GONE.
        open(new Intent().putExtra("data", "max"));
        View card = activity.resultGrid.getChildAt(0);
        assertEquals(View.GONE, card.findViewById(R.id.movie_lg).getVisibility());
        // Trimming to "ma" puts The Matrix in the first card. Binding it must make the badge
        // VISIBLE again and fill in that movie's score and description.
        activity.deleteIcon.performClick();
        settle();
        assertEquals(List.of("The Matrix", "Mad Max"), titles());
        card = activity.resultGrid.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.movie_lg).getVisibility());
        assertEquals("HD", ((TextView) card.findViewById(R.id.movie_lg)).getText().toString());
        assertEquals("8.7", ((TextView) card.findViewById(R.id.movie_score)).getText().toString());
        assertEquals("About The Matrix", ((TextView) card.findViewById(R.id.movie_desc)).getText().toString());
        // Typing X restores "max". Mad Max has no score, so the first card's score view must be
        // hidden again.
        key(KeyEvent.KEYCODE_X);
        assertEquals(List.of("Mad Max"), titles());
        assertEquals(View.GONE, activity.resultGrid.getChildAt(0).findViewById(R.id.movie_score).getVisibility());
    }

    @Test
    public void theEditFieldCountsWhatIsTyped() {
        // The view is built directly with null attributes. Its first child is the EditText whose
        // text length drives countView.
        MEditTextView field = new MEditTextView(RuntimeEnvironment.getApplication(), null);
        ((EditText) field.getChildAt(0)).setText("abc");
        assertEquals("3/30", field.countView.getText().toString());
    }

    @Test
    public void aResultOpensTheDetailScreen() {
        open(new Intent().putExtra("data", "max"));
        assertEquals(List.of("Mad Max"), titles());
        activity.resultGrid.getChildAt(0).performClick();
        // The click starts DetailActivity and passes the chosen Movie as the parcelable extra
        // "load_datas".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m2", ((Movie) next.getParcelableExtra("load_datas")).getContentId());
    }

    @Test
    public void aVoiceQueryIsSentAndSearched() throws Exception {
        // Pointing baseUrl at the stub server lets the saved voice command be read back from it.
        ApiConfig.getInstance().baseUrl = StubServer.start();
        open(new Intent());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        key(KeyEvent.KEYCODE_SEARCH);
        // The permission callback is called by hand, with request code 304 and grant result 0,
        // which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(304, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
        ShadowSpeechRecognizer recognizer = shadowOf(activity.recognizer);
        recognizer.triggerOnReadyForSpeech(new Bundle());
        // The listening dialog appears on the ready-for-speech callback, not when the search key
        // is pressed.
        assertTrue(activity.dialog.isShowing());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("matrix")));
        recognizer.triggerOnResults(results);
        settle();
        // The extra 1500 ms lets delayed work posted after the result run. The second settle()
        // then waits for any search that work started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        settle();
        assertEquals("matrix", activity.searchInputText.getText().toString());
        assertEquals(List.of("The Matrix"), titles());
        List<Map<String, String>> sent = StubServer.reports("saveVoiceCommand");
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = StubServer.reports("saveVoiceCommand");
        }
        // The stored command is compared exactly, tab and spaces included.
        assertEquals("matrix \t ", sent.get(sent.size() - 1).get("voiceCommand"));
        // Taking the activity through pause, stop and destroy must also destroy the recognizer.
        controller.pause().stop().destroy();
        assertTrue(recognizer.isDestroyed());
    }
}
