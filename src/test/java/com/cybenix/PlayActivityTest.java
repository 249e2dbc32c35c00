/*
 * Robolectric tests that launch PlayActivity against StubServer and drive it with keys, menu
 * clicks and lifecycle calls, then check playback state, quality lists, seek positions, episode
 * changes and saved progress. setUp points ApiConfig at the stub, stores a token, account and
 * autoplay preference, and clears the VideoPlayerManager and MediaRepository singletons so each
 * test builds its own. tearDown destroys any activity still alive, releases the player and clears
 * both singletons again. The await helper advances the main looper's virtual clock in small steps
 * while real threads get time to answer, and most tests wait for a player state before asserting.
 */
package com.cybenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.bean.Episode;
import com.cybenix.bean.History;
import com.cybenix.bean.Movie;
import com.google.android.exoplayer2.Player;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.player.ApiConfig;
import app.player.TaskExecutor;
import app.player.VideoPlayerManager;
import app.player.EpisodeChangeEvent;
import app.player.VideoListParser;
import binding.ActivityPlayBinding;
import data.MediaRepository;
import stubserver.StubServer;

/** The player screen against the stub server: load, menu, seek, episode end, saved progress. */
@RunWith(AppTestRunner.class)
public class PlayActivityTest {
    /**
     * Tests that destroy the activity themselves set this to null, so tearDown skips the lifecycle
     * calls.
     */
    private ActivityController<PlayActivity> controller;
    private PlayActivity activity;
    /**
     * Filled by onEpisodeSaved only while this instance is registered on the bus, between setUp
     * and tearDown.
     */
    private final List<EpisodeChangeEvent> episodeEvents = new ArrayList<>();

    @Before
    public void setUp() {
        // The stub's address replaces the API base URL, so the activity's requests reach the stub;
        // it has to be set before launch.
        ApiConfig.getInstance().baseUrl = StubServer.start();
        // A signed-in device: the stored token and account, as LoginCallback leaves them.
        SPUtils.getInstance().put("token", "test-token");
        SPUtils.getInstance().put("user_info", "{\"id\":7}");
        // Autoplay starts on, so the menu test can turn it off and see the stored value change.
        SPUtils.getInstance().put("auto_play", true);
        // The null check keeps TaskExecutor to one construction across the tests in a process.
        if (TaskExecutor.executor == null) {
            new TaskExecutor();
        }
        // Cleared so getInstance builds a fresh player and store for this test instead of reusing
        // the previous test's.
        VideoPlayerManager.instance = null;
        MediaRepository.instance = null;
        // Registration lets onEpisodeSaved receive the EpisodeChangeEvent posts made while the
        // activity runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // isDestroyed also skips an activity that was already destroyed some other way.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        VideoPlayerManager.getInstance().player.release();
        // Later tests get their own player and the store of their own application.
        VideoPlayerManager.instance = null;
        MediaRepository.instance = null;
    }

    @Subscribe
    public void onEpisodeSaved(EpisodeChangeEvent event) {
        episodeEvents.add(event);
    }

    /**
     * Type 0 is used for the m ids and 1 for the s ids; the title is derived from the id, e.g.
     * "Title s2001-s1e2", which the report check in the episode test looks for.
     */
    private static Movie movie(String contentId, int type) {
        Movie movie = new Movie();
        movie.setContentId(contentId);
        movie.setType(type);
        movie.setMovieSourceType(100);
        movie.setTitleEn("Title " + contentId);
        return movie;
    }

    /**
     * The movie is always added as load_datas on top of the test's own extras; setup() takes the
     * activity through create, start and resume before returning.
     */
    private void launch(Movie movie, Intent extras) {
        Intent intent = extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("load_datas", movie);
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        activity = controller.get();
    }

    private ActivityPlayBinding binding() {
        return (ActivityPlayBinding) activity.getBinding();
    }

    /** Runs the main looper on the virtual clock, letting the player and the stub server work, until done. */
    private static void await(BooleanSupplier done) {
        // At most 3000 rounds of 10 ms virtual time, so up to 30 s of looper time; the 2 ms real
        // sleep lets the player's and the stub server's own threads progress between rounds.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so a timeout fails the test with a message instead of going on.
        assertTrue("timed out", done.getAsBoolean());
    }

    private void awaitState(int state) {
        // player can still be null right after launch, so it is checked before the state is read.
        await(() -> activity.player != null && activity.player.getPlaybackState() == state);
    }

    private boolean key(int keyCode, int action) {
        // Delivers the event as if it came from the player view; the result is whether the
        // activity handled it.
        return activity.onKey(binding().playView, keyCode, new KeyEvent(action, keyCode));
    }

    @Test
    public void loadsAMovieFromTheStubServerAndPlaysIt() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        assertTrue(activity.player.getPlayWhenReady());
        assertTrue(activity.isPlaying);
        // The stub's stream lasts two seconds, hence 00:02.
        assertEquals("00:02", binding().tvDuration.getText().toString());
        JSONObject chosen = activity.currentPlayObject;
        assertNotNull(chosen);
        // isChoose 1 marks the entry the activity picked to play.
        assertEquals(1, (int) chosen.getInteger("isChoose"));
        // The stub's two heights give two quality labels.
        assertEquals(Arrays.asList(144, 72), new ArrayList<>(activity.sortedSourceMap.keySet()));
        assertEquals(Arrays.asList("High", "Normal"), activity.qualityLabels);
        // The movie menu has no autoplay entry; the start was reported.
        assertEquals(6, activity.menuAdapter.getItemCount());
        await(() -> !StubServer.reports("operationlog").isEmpty());
        // Key 8 ten times opens the panel of the play list and tracks; Back closes it first.
        for (int i = 0; i < 10; i++) {
            activity.onKeyUp(KeyEvent.KEYCODE_8, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_8));
        }
        assertEquals(View.VISIBLE, binding().llActivityPlayInfo.getVisibility());
        assertTrue(activity.mInfoAdapter.size() > 4);
        activity.onBackPressed();
        assertEquals(View.GONE, binding().llActivityPlayInfo.getVisibility());
        assertFalse(activity.isFinishing());
        // The player view keeps exactly one child across a stop and restart, so no second child is
        // attached on restart.
        assertEquals(1, binding().playView.getChildCount());
        controller.pause().stop().restart().resume();
        assertEquals(1, binding().playView.getChildCount());
    }

    @Test
    public void menuChoicesSetRatioSpeedAndAutoplay() {
        launch(movie("s2001-s1e1", 1), new Intent());
        awaitState(Player.STATE_READY);
        // On key-down, DPAD_UP opens the menu and is reported as handled.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN));
        assertEquals(View.VISIBLE, binding().menuLayout.getVisibility());
        choose(R.string.ratio, 2);
        assertEquals(2, activity.ratioIndex);
        assertEquals(3, VideoPlayerManager.getInstance().playerView.getResizeMode());
        choose(R.string.speed, 3);
        assertEquals(1.5f, activity.player.getPlaybackParameters().speed, 0.001f);
        choose(R.string.autoplay, 1);
        assertFalse(activity.isAutoPlay);
        // Read with true as the default, so the assertion fails if the false was never written.
        assertFalse(SPUtils.getInstance().getBoolean("auto_play", true));
        // Turning autoplay off leaves the picture ratio alone.
        assertEquals(3, VideoPlayerManager.getInstance().playerView.getResizeMode());
        // Choice 1 is the second label, Normal, which selects the 72-high entry of the stub's 144
        // and 72.
        choose(R.string.resolution, 1);
        assertEquals(Arrays.asList("High", "Normal"), activity.subMenuAdapter.getData());
        assertEquals(72, (int) activity.currentPlayObject.getInteger("height"));
        // Waits for READY again after the quality switch before tearDown releases the player.
        awaitState(Player.STATE_READY);
    }

    @Test
    public void aJsonReplyWithNoSourceIsShownInTheInvalidSourceToast() {
        // m9999 gets a reply with no source; the toast carries the raw JSON, including its code 0.
        launch(movie("m9999", 0), new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith("Invalid Source: {") && text.contains("\"code\":0"));
    }

    @Test
    public void theQualityMapKeepsTheBestEntryPerHeightHighestFirst() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        String url = "http://127.0.0.1:1/none.mpd";
        new VideoListParser(JSON.parseObject("{\"url\":\"" + url + "\",\"videos\":["
                + "{\"id\":\"a\",\"height\":720,\"bandwidth\":2000000,\"isChoose\":0},"
                + "{\"id\":\"b\",\"height\":480,\"bandwidth\":1000000,\"isChoose\":1},"
                + "{\"id\":\"c\",\"height\":720,\"bandwidth\":3000000,\"isChoose\":0}]}"), 0L, activity).run();
        // a and c share height 720 and give one key; 720 comes before 480, highest first.
        assertEquals(Arrays.asList(720, 480), new ArrayList<>(activity.sortedSourceMap.keySet()));
        // c's bandwidth, 3000000, beats a's 2000000, so c is kept for 720.
        assertEquals("c", ((JSONObject) activity.sortedSourceMap.get(720)).getString("id"));
        assertEquals(Arrays.asList("High", "Normal"), activity.qualityLabels);
        // The entry marked isChoose 1, b, becomes the current one, and its bandwidth 1000000 is
        // stored under speed.
        assertEquals("b", activity.currentPlayObject.getString("id"));
        assertEquals(1000000L, SPUtils.getInstance().getLong("speed"));
        // A new list replaces the old one.
        new VideoListParser(JSON.parseObject("{\"url\":\"" + url + "\",\"videos\":["
                + "{\"id\":\"d\",\"height\":360,\"bandwidth\":500000,\"isChoose\":1}]}"), 0L, activity).run();
        // One height gives one key and only the first label, High.
        assertEquals(Arrays.asList(360), new ArrayList<>(activity.sortedSourceMap.keySet()));
        assertEquals(Arrays.asList("High"), activity.qualityLabels);
    }

    /** Focuses the menu entry with this label (which fills the sub-menu), then clicks choice n. */
    private void choose(int label, int n) {
        // indexOf gives -1 for a missing label; no view holder exists at -1, so the wait below
        // would time out.
        int option = activity.menuAdapter.getData().indexOf(activity.getString(label));
        activity.menuAdapter.selectedPosition = option;
        await(() -> binding().menuGh.findViewHolderForAdapterPosition(option) != null);
        // The sub-menu rows exist only after this focus, hence the second wait for row n.
        binding().menuGh.findViewHolderForAdapterPosition(option).itemView.requestFocus();
        await(() -> binding().submenuGh.findViewHolderForAdapterPosition(n) != null);
        binding().submenuGh.findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    @Test
    public void leftAndRightSeekOnKeyUp() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
        // Steps are at least 5 s; the 2 s stream keeps the target one second before its end.
        assertEquals(1000L, activity.position);
        // The position set on key-down is applied to the player only on key-up.
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP);
        assertEquals(1000L, activity.player.getCurrentPosition());
        // A step of at least 5 s back from 1000 ms goes below zero and ends at 0.
        key(KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.ACTION_DOWN);
        key(KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.ACTION_UP);
        assertEquals(0L, activity.player.getCurrentPosition());
    }

    @Test
    public void seekStepsGrowWhileTheKeyIsHeld() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        // A 2-hour title: the step is 0.1 % of the duration more on every key-down (repeats
        // included), and starts again from 0.1 % after a key-up.
        activity.player = null;
        activity.setDuration(7_200_000L);
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
        // 0.1 % of 7,200,000 ms is 7,200 ms; the delta allows for rounding.
        assertEquals(7_200L, activity.position, 2);
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
        // Three key-downs add 7,200, 14,400 and 21,600 ms: 43,200 in total.
        assertEquals(7_200L + 14_400L + 21_600L, activity.position, 5);
        key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN);
        // Changing direction keeps the step growing: the fourth step, 28,800 ms, is taken off
        // 43,200.
        assertEquals(43_200L - 28_800L, activity.position, 5);
        key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_UP);
        // After the key-up the step starts again, so from 60,000 the next left step is 7,200 ms.
        activity.position = 60_000L;
        activity.setSeeking(true);
        key(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN);
        assertEquals(60_000L - 7_200L, activity.position, 2);
    }

    @Test
    public void theEndOfAnEpisodeCountsDownToTheNextOne() {
        // episodeIndex 1 points at E2; the episode played next is the one at index 0, E3.
        launch(movie("s2001-s1e2", 1), new Intent()
                .putStringArrayListExtra("episodeList", new ArrayList<>(Arrays.asList("s2001-s1e3", "s2001-s1e2", "s2001-s1e1")))
                .putStringArrayListExtra("episodeTitleList", new ArrayList<>(Arrays.asList("E3", "E2", "E1")))
                .putExtra("episodeIndex", 1));
        // The start is reported under the series and the episode title.
        await(() -> StubServer.reports("operationlog").stream().anyMatch(r -> r.get("optData").contains("Title s2001-s1e2->E2")));
        awaitState(Player.STATE_ENDED);
        assertEquals(View.VISIBLE, binding().episodeEndLayout.getVisibility());
        assertEquals(View.VISIBLE, binding().autoPlayProgress.getVisibility());
        // Set by hand so the saved progress can be checked exactly against 1500 ms.
        activity.position = 1500L;
        // 62 s of virtual time runs the whole countdown to the next episode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("s2001-s1e3", activity.movie.getContentId());
        assertEquals("E3", binding().tvTitle.getText().toString());
        assertEquals(View.GONE, binding().episodeEndLayout.getVisibility());
        // The finished episode's progress went to the episode box and to the detail screen.
        Episode saved = MediaRepository.getInstance().getEpisodeByContentId("s2001-s1e2");
        assertEquals(1500L, (long) saved.getPosition());
        assertEquals(Integer.valueOf(1), episodeEvents.get(0).position);
        // Waits until the next episode is READY before tearDown releases the player.
        awaitState(Player.STATE_READY);
    }

    @Test
    public void goingHomeSavesWherePlaybackHasGot() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        await(() -> activity.player.getCurrentPosition() >= 1000L);
        // Pausing stops the position from moving, so the saved value can be compared exactly with
        // reached.
        activity.player.pause();
        long reached = activity.player.getCurrentPosition();
        controller.pause().stop().destroy();
        // The test destroyed the activity itself, so tearDown must not destroy it again.
        controller = null;
        assertEquals(reached, (long) MediaRepository.getInstance().historyBox.getAll().get(0).getPosition());
    }

    @Test
    public void leavingSavesTheMovieProgress() {
        launch(movie("m1001", 0), new Intent());
        awaitState(Player.STATE_READY);
        activity.player.seekTo(1200L);
        await(() -> activity.player.getCurrentPosition() >= 1200L);
        activity.player.pause();
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        controller = null;
        History history = MediaRepository.getInstance().historyBox.getAll().get(0);
        assertEquals("m1001", history.getContentId());
        // At least 1200, since playback may have moved past 1200 before the pause.
        assertTrue(history.getPosition() >= 1200L);
    }
}
