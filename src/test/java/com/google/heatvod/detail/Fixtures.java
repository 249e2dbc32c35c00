/*
 * Shared setup for the detail tests. signedIn points the API at the stub server, stores a token,
 * rebuilds the MediaRepository singleton and empties its five boxes. movie stores catalogue titles
 * in the movie box, waitFor pumps the main looper until a condition holds, and closeStore is
 * called after each test.
 */
package com.google.heatvod.detail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.BoxStoreHolder;
import com.cybenix.bean.Movie;

import app.player.ApiConfig;
import data.MediaRepository;
import io.objectbox.Box;
import stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** A signed-in device (stored token) with an empty box store and the stub server running. */
final class Fixtures {
    private Fixtures() {}

    static MediaRepository signedIn() {
        // start returns the server's base URL, which becomes the API address.
        ApiConfig.getInstance().baseUrl = StubServer.start();
        SPUtils.getInstance().put("token", "test-token");
        // Clearing the singleton makes getInstance build a new repository instead of returning one
        // from an earlier test.
        MediaRepository.instance = null;
        MediaRepository repo = MediaRepository.getInstance();
        // Every box is emptied, so a test sees only the rows it stores itself.
        for (Object box : new Object[]{repo.movieBox, repo.favoriteBox, repo.historyBox, repo.episodeBox, repo.categoryBox}) {
            ((Box) box).removeAll();
        }
        return repo;
    }

    /** The store CrashApplication opened for this test. */
    static void closeStore() {
        BoxStoreHolder.store.close();
    }

    /** A title of the stub server's catalogue, stored in the movie box. */
    static Movie movie(String contentId, String title, int type, String genre, String casts, Double score) {
        Movie movie = new Movie();
        movie.setContentId(contentId);
        movie.setTitleEn(title);
        movie.setType(type);
        // Series (type 1) get source type 100, and every other type gets 500.
        movie.setMovieSourceType(type == 1 ? 100 : 500);
        movie.setGenre(genre);
        movie.setCasts(casts);
        movie.setScoreDouble(score);
        movie.setDescriptionEn("stored description");
        // Image names are the contentId plus a suffix, resolved against the server's img/ path,
        // e.g. m1001-large.png.
        movie.setImageBasePath(StubServer.baseUrl() + "img/");
        movie.setImageLargeScreen(contentId + "-large.png");
        movie.setImagePortraitSmall(contentId + "-portrait.png");
        movie.setReleaseYear(2021);
        movie.setReleaseDate("2021-03-12");
        ((Box) MediaRepository.getInstance().movieBox).put(movie);
        return movie;
    }

    /** Runs the main looper until the condition holds (background loads post back to it). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 15 seconds of real time; each round idles 50 ms of looper time, then
        // sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is rethrown as an AssertionError, so the test fails instead of
                // waiting on.
                throw new AssertionError(e);
            }
        }
    }
}
