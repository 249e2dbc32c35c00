/*
 * Opens DetailActivity with a Movie, and optionally a VodCategory, as intent extras, after
 * Fixtures.signedIn has emptied the boxes and pointed the API at the stub server. Titles are
 * stored through Fixtures.movie before the screen opens. The screen first shows the stored fields,
 * then replaces some of them with server data, which tests await through waitFor running the main
 * looper. Tests put History, Episode and VodCategory rows into the repository's boxes to drive
 * resume, episode progress and related titles, and the box store is closed after each test.
 */
package com.google.heatvod.detail;

import static com.google.heatvod.detail.Fixtures.movie;
import static com.google.heatvod.detail.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.MovieInfoBinding;
import app.detail.DetailItemClickListener;
import app.player.EpisodeChangeEvent;

import binding.ActivityDetailBinding;

import com.alibaba.fastjson.JSONObject;
import com.cybenix.DetailActivity;
import com.cybenix.PlayActivity;
import com.cybenix.bean.Episode;
import com.cybenix.bean.History;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;

import data.MediaRepository;
import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The detail screen's jobs, each against the stub server's catalogue. */
@RunWith(com.google.heatvod.AppTestRunner.class)
public class DetailActivityTest {
    /**
     * The repository from signedIn, whose boxes tests fill before opening the screen.
     */
    private MediaRepository repo;

    @After
    public void closeStore() {
        Fixtures.closeStore();
    }

    @Before
    public void signedIn() {
        repo = Fixtures.signedIn();
    }

    /**
     * The movie travels as "load_datas" and the category as "load_datas_1"; setup() brings the
     * activity through its lifecycle up to visible.
     */
    private static DetailActivity open(Movie movie, VodCategory category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("load_datas", movie).putExtra("load_datas_1", category);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static ActivityDetailBinding binding(DetailActivity activity) {
        return (ActivityDetailBinding) activity.binding;
    }

    /**
     * Idles the main looper first because the start can be posted, then returns the Movie handed
     * to the next screen so callers can check its play position.
     */
    private static Movie started(DetailActivity activity, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("load_datas");
    }

    @Test
    public void movieDetailsComeFromTheServer() {
        // The stored casts "Old Cast" are later replaced by the server's list, and type 0 keeps
        // the series rows hidden.
        DetailActivity activity = open(movie("m1002", "Cold Engine", 0, "Action", "Old Cast", 6.4), null);
        ActivityDetailBinding b = binding(activity);
        assertEquals("Cold Engine", b.titleText.getText().toString());
        assertEquals("6.4", b.scoreText.getText().toString());
        assertEquals(View.GONE, b.seriesView.getVisibility());
        // The stored description "stored description" is replaced once the server's movie info
        // arrives.
        waitFor("movie info", () -> b.descriptionText.getText().toString().startsWith("A mechanic races"));
        // Eight casts from the server, seven shown; focus starts on Play.
        assertEquals(Arrays.asList("Rick Osei", "Lena Fox", "Ivan Petrov", "Sara Moll", "Jon Bay", "Kim Ortega", "Leo Grant"), activity.castAdapter.getData());
        assertTrue(b.playTextView.isFocused());
        // A stored title without a score keeps the score hidden instead of failing.
        DetailActivity noScore = open(movie("m1003", "The Paper Garden", 0, "Comedy", "Mei Sato", null), null);
        assertEquals(View.GONE, binding(noScore).scoreText.getVisibility());
    }

    @Test
    public void seriesRowsShowEpisodeProgressAndPlayAnEpisode() {
        // A stored episode at 30000 of 60000 ms, halfway, whose position the season row's card
        // must carry.
        Episode watched = new Episode();
        watched.contentId = "s2001-s1e2";
        watched.position = 30000;
        watched.duration = 60000;
        ((Box) repo.episodeBox).put(watched);
        DetailActivity activity = open(movie("s2001", "Quiet Valley", 1, "Drama", "Ada Lind", 7.2), null);
        // The season rows are built after the server reply, so the test waits until both exist.
        waitFor("season rows", () -> activity.rowsAdapter != null && activity.rowsAdapter.size() == 2);
        // Seasons are listed newest first: row 0 is Season 2 with 2 episodes and row 1 is Season 1
        // with 3.
        ListRow season2 = (ListRow) activity.rowsAdapter.get(0);
        ListRow season1 = (ListRow) activity.rowsAdapter.get(1);
        assertEquals("Season 2 (Total 2)", season2.getHeaderItem().getName());
        assertEquals("Season 1 (Total 3)", season1.getHeaderItem().getName());
        ArrayObjectAdapter episodes = (ArrayObjectAdapter) season1.getAdapter();
        // Each card is a JSONObject holding the contentId and the stored Episode under "episode";
        // index 1 of Season 1 is s1e2.
        JSONObject second = (JSONObject) episodes.get(1);
        assertEquals("s2001-s1e2", second.getString("contentId"));
        assertEquals(30000, ((Episode) second.get("episode")).position);

        // The listener is called directly; the play intent lists the season's ids in row order
        // (e3, e2, e1), so the clicked e2 is index 1 and its Movie carries the saved 30000.
        new DetailItemClickListener(activity).onItemClicked(null, second, null, season1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList("s2001-s1e3", "s2001-s1e2", "s2001-s1e1"), play.getStringArrayListExtra("episodeList"));
        assertEquals(3, play.getStringArrayListExtra("episodeTitleList").size());
        assertEquals(1, play.getIntExtra("episodeIndex", -1));
        Movie episode = play.getParcelableExtra("load_datas");
        assertEquals("s2001-s1e2", episode.getContentId());
        assertEquals(30000, episode.getPlayPosition());
        // Starting an episode leaves the screen's own movie on the series id.
        assertEquals("s2001", activity.movie.getContentId());

        // The player saves new progress and reports it: the card is refreshed.
        watched.position = 45000;
        ((Box) repo.episodeBox).put(watched);
        EventBus.getDefault().post(new EpisodeChangeEvent(1, "s2001-s1e2"));
        assertEquals(45000, ((Episode) second.get("episode")).position);
    }

    @Test
    public void playOffersToResumeTheSavedPosition() {
        // A saved position of 65000 ms of 100000; 65 seconds is 1 minute 5 seconds, so the dialog
        // shows 01:05.
        History history = new History();
        history.contentId = "m1001";
        history.position = 65000;
        history.duration = 100000;
        ((Box) repo.historyBox).put(history);
        DetailActivity activity = open(movie("m1001", "Harbour Lights", 0, "Drama", "Ada Lind", 7.8), null);

        binding(activity).playTextView.performClick();
        AlertDialog dialog = activity.restoreDialog;
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("01:05"));
        // The negative button resumes at 65000, and below the positive button starts again at 0.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(65000, started(activity, PlayActivity.class).getPlayPosition());

        binding(activity).playTextView.performClick();
        activity.restoreDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, started(activity, PlayActivity.class).getPlayPosition());

        // Without a saved position Play starts at once.
        ((Box) repo.historyBox).removeAll();
        binding(activity).playTextView.performClick();
        assertEquals(0, started(activity, PlayActivity.class).getPlayPosition());
    }

    @Test
    public void favouriteToggles() {
        DetailActivity activity = open(movie("m1001", "Harbour Lights", 0, "Drama", "Ada Lind", 7.8), null);
        // Each click flips the favourite state stored in the repository.
        binding(activity).favTextView.performClick();
        assertTrue(repo.isFavorite("m1001"));
        binding(activity).favTextView.performClick();
        assertFalse(repo.isFavorite("m1001"));
    }

    /**
     * Looks up a title's index in the related list, or returns -1 if it is absent, so clicks do
     * not depend on the list's order.
     */
    private static int related(DetailActivity activity, String contentId) {
        for (int i = 0; i < activity.movieAdapter.getData().size(); i++) {
            if (contentId.equals(((Movie) activity.movieAdapter.getData().get(i)).getContentId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void relatedTitlesOfTheCategoryRebuildThePage() {
        // Three other stored titles; the 0.0 score of m1003 is later expected to hide the score,
        // like the null score above.
        movie("m1003", "The Paper Garden", 0, "Comedy,Drama", "Mei Sato", 0.0);
        movie("m1004", "Night Shift", 0, "Action,Drama", "Lena Fox", 8.1);
        movie("m1002", "Cold Engine", 0, "Action", "Rick Osei", 6.4);
        VodCategory drama = new VodCategory("Drama", 0);
        ((Box) repo.categoryBox).put(drama);
        DetailActivity activity = open(movie("m1001", "Harbour Lights", 0, "Drama,Romance", "Ada Lind", 7.8), drama);
        // Related titles for the Drama category load in the background, so the wait lasts until
        // all three are there.
        waitFor("related titles", () -> activity.movieAdapter.getData().size() == 3);
        // Clicking a related title rebuilds this page for it in place, so title, contentId and
        // score change without a new activity.
        activity.movieAdapter.getOnItemClickListener().onItemClick(activity.movieAdapter, null, related(activity, "m1004"));
        assertEquals("Night Shift", binding(activity).titleText.getText().toString());
        assertEquals("m1004", activity.contentId);
        assertEquals("8.1", binding(activity).scoreText.getText().toString());
        // The rebuild loads the related list again, so the wait is repeated before the next click.
        waitFor("related titles", () -> activity.movieAdapter.getData().size() == 3);
        activity.movieAdapter.getOnItemClickListener().onItemClick(activity.movieAdapter, null, related(activity, "m1003"));
        assertEquals("The Paper Garden", binding(activity).titleText.getText().toString());
        assertEquals(View.GONE, binding(activity).scoreText.getVisibility());
    }

    @Test
    public void infoDialogShowsTheTitleFacts() {
        DetailActivity activity = open(movie("m1002", "Cold Engine", 0, "Action", "Old Cast", 6.4), null);
        // Waits for the server's casts, so the dialog shows the updated facts rather than the
        // stored ones.
        waitFor("movie info", () -> activity.movie.getCasts().startsWith("Rick Osei"));
        binding(activity).introducTextView.performClick();
        // Idling lets the dialog's show run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.infoDialog.isShowing());
        MovieInfoBinding info = activity.infoDialog.binding;
        assertEquals("Cold Engine", info.lxView.getText().toString());
        assertEquals("6.4", info.lxValueView.getText().toString());
        assertEquals("Action", info.lxLabelView.getText().toString());
        // The casts are read back from activity.movie, which now holds the server's list.
        assertEquals(activity.movie.getCasts(), info.yearView.getText().toString());
        assertEquals("Year", info.yyValueView.getText().toString());
        assertEquals("2021", info.yyView.getText().toString());
        assertTrue(info.infoView.getText().toString().startsWith("A mechanic races"));
    }
}
