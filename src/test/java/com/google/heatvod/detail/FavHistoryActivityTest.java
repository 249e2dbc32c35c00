/*
 * Covers FavHistoryActivity in its two modes, chosen by the boolean "load_datas" extra: true lists
 * favourites, and false lists history grouped into a Today row and an Earlier row. setUp signs in
 * through Fixtures and stores three titles, and each test adds Favorite or History entries before
 * opening the screen. History rows are created and bound by hand through the adapter, so tests can
 * reach a row's nested GridMovieAdapter, its key listener and its item decorations.
 */
package com.google.heatvod.detail;

import static com.google.heatvod.detail.Fixtures.movie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.home.ui.GridMovieAdapter;
import app.home.ui.HistoryViewHolder;
import app.player.ApiConfig;

import binding.ActivityFavHistoryBinding;

import com.cybenix.DetailActivity;
import com.cybenix.FavHistoryActivity;
import com.cybenix.bean.Favorite;
import com.cybenix.bean.History;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;

import data.MediaRepository;
import io.objectbox.Box;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Favourites and history: what is listed, opening a title, deleting one entry and all. */
@RunWith(com.google.heatvod.AppTestRunner.class)
public class FavHistoryActivityTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); history saved 3 × DAY back lands in the
     * Earlier row.
     */
    private static final long DAY = 86400000L;
    private MediaRepository repo;

    @After
    public void closeStore() {
        Fixtures.closeStore();
    }

    @Before
    public void signedIn() {
        repo = Fixtures.signedIn();
        ApiConfig.getInstance().sourceIndex = 2;
        movie("m1001", "Harbour Lights", 0, "Drama", "Ada Lind", 7.8);
        movie("m1002", "Cold Engine", 0, "Action", "Rick Osei", 6.4);
        movie("m1003", "The Paper Garden", 0, "Drama", "Mei Sato", 0.0);
    }

    private static FavHistoryActivity open(boolean favourites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavHistoryActivity.class)
                .putExtra("load_datas", favourites);
        return Robolectric.buildActivity(FavHistoryActivity.class, intent).setup().get();
    }

    private static List<String> ids(List<?> movies) {
        List<String> ids = new ArrayList<>();
        for (Object movie : movies) {
            ids.add(((Movie) movie).getContentId());
        }
        return ids;
    }

    /**
     * Stores a history entry watched to 1000 ms at the given add time, which decides its row and
     * its order.
     */
    private void saw(String contentId, long addTime) {
        History history = new History();
        history.contentId = contentId;
        history.addTime = addTime;
        history.position = 1000;
        ((Box) repo.historyBox).put(history);
    }

    /** The history row at this position, bound as the grid binds it. */
    private static HistoryViewHolder row(FavHistoryActivity activity, int position) {
        RecyclerView grid = ((ActivityFavHistoryBinding) activity.binding).gridView;
        // Creates the holder with the grid as parent and binds it at the position, as the
        // RecyclerView would.
        HistoryViewHolder holder = (HistoryViewHolder) activity.historyAdapter.onCreateViewHolder(grid, 0);
        activity.historyAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void favouritesAreListedNewestFirstAndOpen() {
        ((Box) repo.categoryBox).put(new VodCategory("Drama", 0));
        // now++ gives m1001 a later addTime than m1003, so newest first puts m1001 at index 0.
        long now = System.currentTimeMillis();
        for (String id : new String[]{"m1003", "m1001"}) {
            Favorite favorite = new Favorite();
            favorite.contentId = id;
            favorite.addTime = now++;
            ((Box) repo.favoriteBox).put(favorite);
        }
        FavHistoryActivity activity = open(true);
        assertEquals(List.of("m1001", "m1003"), ids(activity.favoriteAdapter.getData()));
        // Clicking position 0 opens DetailActivity for m1001, with the stored Drama category as
        // the second extra.
        activity.favoriteAdapter.getOnItemClickListener().onItemClick(activity.favoriteAdapter, null, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1001", ((Movie) next.getParcelableExtra("load_datas")).getContentId());
        assertEquals("Drama", ((VodCategory) next.getParcelableExtra("load_datas_1")).getName());
    }

    @Test
    public void historyIsGroupedTodayAndEarlier() {
        long now = System.currentTimeMillis();
        // Two entries from one and two seconds ago form Today, newest first (m1003, then m1001);
        // the one from three days back forms Earlier, so the adapter has two rows.
        saw("m1001", now - 2000);
        saw("m1003", now - 1000);
        saw("m1002", now - 3 * DAY);
        FavHistoryActivity activity = open(false);
        assertEquals(2, activity.historyAdapter.getItemCount());
        HistoryViewHolder today = row(activity, 0);
        assertEquals("Today", today.titleView.getText().toString());
        assertEquals(List.of("m1003", "m1001"), ids(((GridMovieAdapter) today.movieGrid.getAdapter()).getData()));
        // A row bound again (as when the list scrolls back) keeps one spacing between its cards.
        activity.historyAdapter.onBindViewHolder(today, 0);
        assertEquals(1, today.movieGrid.getItemDecorationCount());
        HistoryViewHolder earlier = row(activity, 1);
        assertEquals("Earlier", earlier.titleView.getText().toString());
        assertEquals(List.of("m1002"), ids(((GridMovieAdapter) earlier.movieGrid.getAdapter()).getData()));
    }

    @Test
    public void menuOnACardDeletesThatEntry() {
        long now = System.currentTimeMillis();
        saw("m1001", now - 2000);
        saw("m1003", now - 1000);
        FavHistoryActivity activity = open(false);
        HistoryViewHolder today = row(activity, 0);
        GridMovieAdapter cards = (GridMovieAdapter) today.movieGrid.getAdapter();
        // The menu key on card 0, the newest entry m1003, removes it from both the card list and
        // the history box.
        cards.itemKeyListener.onItemKey(0, KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU), today.itemView);
        assertEquals(List.of("m1001"), ids(cards.getData()));
        List<History> left = ((Box) repo.historyBox).getAll();
        assertEquals(1, left.size());
        assertEquals("m1001", left.get(0).contentId);
    }

    @Test
    public void downFromTheLastRowReachesDeleteAllWhichEmptiesTheHistory() {
        saw("m1001", System.currentTimeMillis() - 1000);
        saw("m1002", System.currentTimeMillis() - 3 * DAY);
        FavHistoryActivity activity = open(false);
        ActivityFavHistoryBinding binding = (ActivityFavHistoryBinding) activity.binding;
        ((HistoryViewHolder) binding.gridView.findViewHolderForAdapterPosition(1)).movieGrid.getChildAt(0).requestFocus();
        for (int keyCode : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        assertTrue(binding.deleteAllText.isFocused());
        // Deleting everything empties the box and leaves the adapter with no rows.
        assertTrue(((Box) repo.historyBox).isEmpty());
        assertEquals(0, activity.historyAdapter.getItemCount());
    }
}
