/*
 * Robolectric tests of the home activity. Each test first builds the signed-in state with
 * signedInWithCatalogue, then builds MainActivity, clicks its views and checks the intent that the
 * shadow activity recorded. The object store is closed after each test. signedInWithCatalogue is
 * public and static so that VodBrowserTest builds the same state. Its steps run in a set order:
 * the server address is set before any load, stale preference keys and the repository singleton
 * are cleared before the catalogue loads, and the main looper's clock is advanced last.
 */
package com.google.heatvod.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.BoxStoreHolder;
import com.cybenix.DetailActivity;
import com.cybenix.FavHistoryActivity;
import com.cybenix.MainActivity;
import com.cybenix.VodActivity;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import app.core.Globals;
import app.player.ApiConfig;
import app.vod.AppHelper;
import data.MediaRepository;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home screen: tiles, featured slots, the FAQ request, Back. Starts behind the sign-in gate. */
@RunWith(AppTestRunner.class)
public class HomeScreenTest {
    /**
     * Built again in setUp for each test, after the catalogue is in place, so every test gets a
     * newly created activity.
     */
    private MainActivity activity;

    /** A signed-in device with the stub server's catalogue loaded, as the startup chain leaves it. */
    public static void signedInWithCatalogue() {
        // The address that StubServer.start returns becomes the base URL, so the genre and
        // catalogue loads below go to the stub server.
        ApiConfig.getInstance().baseUrl = StubServer.start();
        SPUtils.getInstance().put("token", "stored-token");
        // A fresh store: no catalogue signature or FAQ kept from an earlier test.
        SPUtils.getInstance().remove("data_500_0");
        SPUtils.getInstance().remove("data_500_1");
        SPUtils.getInstance().remove("faq");
        // Clears the repository singleton, so the loads below do not reuse the instance an earlier
        // test filled.
        MediaRepository.instance = null;
        // Genres are loaded before the two catalogue halves, matching the order of the startup
        // chain this method stands in for.
        AppHelper.getGenres();
        // Indices 0 and 1 are the same two halves whose data_500_ keys were removed above.
        Globals.appHelper.loadVodData500(0);
        Globals.appHelper.loadVodData500(1);
        // FrequencyLimiter stamps start at 0: let the clock run past their windows, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Before
    public void setUp() {
        signedInWithCatalogue();
        // setup() drives the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closed after every test; VodBrowserTest closes it the same way in its own tearDown.
        BoxStoreHolder.store.close();
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities, or gets null when
     * the click started none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        Intent movies = click(R.id.iv_activity_main_movie);
        assertEquals(VodActivity.class.getName(), movies.getComponent().getClassName());
        // The default passed is the opposite of the expected value, so the check fails if the
        // extra is missing as well as if it is wrong.
        assertFalse(movies.getBooleanExtra("load_datas", true));
        Intent series = click(R.id.iv_activity_main_series);
        assertEquals(VodActivity.class.getName(), series.getComponent().getClassName());
        assertTrue(series.getBooleanExtra("load_datas", false));
        Intent history = click(R.id.iv_activity_main_history);
        assertEquals(FavHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertFalse(history.getBooleanExtra("load_datas", true));
    }

    @Test
    public void featuredSlotsOpenNewestMovies() {
        // The first two entries feed the two featured slots, newest release first.
        assertTrue(activity.movies.size() >= 2);
        Movie first = (Movie) activity.movies.get(0);
        Movie second = (Movie) activity.movies.get(1);
        assertEquals(0, first.getType());
        assertTrue(first.getReleaseYear() >= second.getReleaseYear());

        // The second featured slot (ad2) opens movies[1]; the detail intent carries that movie and
        // a category.
        Intent detail = click(R.id.iv_activity_main_ad2);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second.getContentId(), ((Movie) detail.getParcelableExtra("load_datas")).getContentId());
        VodCategory category = detail.getParcelableExtra("load_datas_1");
        assertNotNull(category);
        // The category that is passed is one whose name appears in the movie's genre text.
        assertTrue(second.getGenre().contains(category.getName()));
    }

    @Test
    public void faqStoredAndBackOnceShowsToast() throws InterruptedException {
        // The FAQ is fetched off the main thread, so this waits for the key to fill: at most 100 ×
        // 50 ms = 5 s.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString("faq").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The stored FAQ is the raw response text, checked only for its opening "[" as a JSON
        // array.
        assertTrue(SPUtils.getInstance().getString("faq").startsWith("["));

        // A single Back only warns; the activity stays open, since the toast asks for a second
        // press.
        activity.onBackPressed();
        assertEquals("Double click to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
