/*
 * Robolectric tests of the browse activity opened in Movies mode (load_datas false) over the stub
 * catalogue, with optional extra movies put straight into the repository's movie box. open builds
 * the state and the activity, and settle waits for FilterLoader's pending background load and lets
 * its result reach the grid. Tests focus category rows, click filter rows or send keys, then
 * compare the lower grid's adapter data and the status line with what the repository returns. The
 * last test opens the test grid with ten presses of 8 and walks Back out of it and out of the
 * screen.
 */
package com.google.heatvod.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.BoxStoreHolder;
import com.cybenix.DetailActivity;
import com.cybenix.FavHistoryActivity;
import com.cybenix.VodActivity;
import com.cybenix.VodSearchActivity;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import app.home.ui.FilterAdapter;
import app.ui.MainFragment;
import app.ui.TestGridFragment;
import app.ui.binding.HomeContentBinding;
import data.MediaRepository;
import loader.FilterLoader;
import navigation.FragmentStack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The VOD browser: categories with count and pages, paging, the filter rows, the test grid. */
@RunWith(AppTestRunner.class)
public class VodBrowserTest {
    /**
     * Built by open in each test, since each test decides first which extra movies the store
     * holds.
     */
    private VodActivity activity;
    /**
     * The browser fragment that the activity holds; its adapters and filter rows are read and
     * driven directly.
     */
    private MainFragment fragment;

    /** Opens the Movies browser over the stub catalogue plus these extra movies. */
    private void open(Movie... extra) throws Exception {
        // Reuses the home test's setup, so the stub server, token and catalogue are the same in
        // both classes.
        HomeScreenTest.signedInWithCatalogue();
        // The extra rows go in after the catalogue load and before the activity is built, so the
        // first query already sees them.
        MediaRepository.getInstance().movieBox.put(extra);
        // Clears the fragment stack singleton so each test counts only its own screens;
        // eightTenTimesOpensTestGrid checks that count.
        FragmentStack.sInstance = null;
        // load_datas false selects the Movies browser, whose title the first test checks.
        activity = Robolectric.buildActivity(VodActivity.class, new Intent().putExtra("load_datas", false)).setup().get();
        fragment = activity.listFragment;
        settle();
    }

    @After
    public void tearDown() {
        BoxStoreHolder.store.close();
    }

    /**
     * A minimal movie: the title equals the id, the release date is mid-year of the given year and
     * the description is empty, so only the genre, year and score vary.
     */
    private static Movie movie(String id, String genre, int year, double score) {
        Movie m = new Movie();
        m.setContentId(id);
        m.setTitleEn(id);
        m.setGenre(genre);
        m.setReleaseYear(year);
        m.setReleaseDate(year + "-06-01");
        m.setScoreDouble(score);
        m.setDescriptionEn("");
        return m;
    }

    /** Waits for the grid's background load, then lets its result reach the screen. */
    private void settle() throws Exception {
        // The first idle lets the main thread start the load, the wait blocks up to 10 s (a
        // TimeoutException after that), and the second idle delivers the result to the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        Future load = FilterLoader.getInstance().pendingTask;
        // No pending task means nothing was loading, so only the two idles run.
        if (load != null) {
            load.get(10, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeContentBinding binding() {
        return (HomeContentBinding) fragment.binding;
    }

    private List<Movie> shown() {
        List<Movie> list = new ArrayList<>();
        for (Object o : fragment.movieAdapter.getData()) {
            list.add((Movie) o);
        }
        return list;
    }

    private void focusCategory(int position) throws Exception {
        // The position must be one the upper grid has laid out; this looks the holder up and does
        // not create it.
        RecyclerView.ViewHolder holder = binding().upperGrid.findViewHolderForAdapterPosition(position);
        holder.itemView.requestFocus();
        settle();
    }

    private void pick(FilterAdapter row, String label) throws Exception {
        // The click is simulated with a null view and the label's index in the row data, so the
        // label must be present in that row.
        row.getOnItemClickListener().onItemClick(row, null, row.getData().indexOf(label));
        settle();
    }

    @Test
    public void categoryFocusShowsPageAndCount() throws Exception {
        open();
        assertEquals("Movies", binding().titleView.getText().toString());
        List<String> names = new ArrayList<>();
        for (Object c : fragment.categoryAdapter.getData()) {
            names.add(((VodCategory) c).getName());
        }
        // Two fixed entries come first, then one entry per genre in the stub catalogue.
        assertEquals(List.of("Newest", "All", "Action", "Comedy", "Drama"), names);

        // The count and the first page use the same conditions, for every category.
        for (int i = 0; i < names.size(); i++) {
            focusCategory(i);
            VodCategory category = (VodCategory) fragment.categoryAdapter.getItem(i);
            List<Movie> page = MediaRepository.getInstance().queryCategoryPage(category, 0);
            assertEquals(category.getName(), page.size(), shown().size());
            assertEquals("(Total: " + page.size() + ")", binding().statusText.getText().toString());
        }
        // Drama is focused last, and it holds 3 stub movies.
        assertEquals("(Total: 3)", binding().statusText.getText().toString());

        // A movie opens its detail screen with the movie and its category.
        fragment.movieAdapter.getOnItemClickListener().onItemClick(fragment.movieAdapter, null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shown().get(0).getContentId(), ((Movie) detail.getParcelableExtra("load_datas")).getContentId());
        // The category passed along is the movie's first genre in its comma-separated genre text.
        assertEquals(shown().get(0).getGenre().split(",")[0], ((VodCategory) detail.getParcelableExtra("load_datas_1")).getName());
    }

    @Test
    public void topBarButtons() throws Exception {
        open();
        // The right button opens favourites (load_datas true) and leaves itself as the fragment's
        // last focused view.
        binding().rightButton.performClick();
        Intent favourites = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavHistoryActivity.class.getName(), favourites.getComponent().getClassName());
        assertTrue(favourites.getBooleanExtra("load_datas", false));
        assertEquals(binding().rightButton, fragment.lastFocused);
        // The bottom button opens the same screen with load_datas false, the history view.
        binding().bottomButton.performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("load_datas", true));
        binding().actionButton.performClick();
        assertEquals(VodSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding().topButton.performClick();
        // The help dialog is a fragment, so it is added only after the looper runs the pending
        // transaction.
        settle();
        assertTrue(activity.helpDialog.isAdded());
    }

    @Test
    public void aCardShownAgainForATitleOfKnownQualityShowsItsLabel() throws Exception {
        // The year 2030 puts this unrated comedy ahead of the stub comedies, as the next check
        // shows.
        open(movie("x-unrated", "Comedy", 2030, 5));
        focusCategory(3);
        assertEquals("x-unrated", shown().get(0).getContentId());
        // Switching to Action reuses the cards that held Comedy, the unrated one among them. Every
        // card must then show its movie_lg label and its own description.
        focusCategory(2);
        List<String> descriptions = new ArrayList<>();
        for (int i = 0; i < binding().lowerGrid.getChildCount(); i++) {
            View card = binding().lowerGrid.getChildAt(i);
            assertEquals(View.VISIBLE, card.findViewById(R.id.movie_lg).getVisibility());
            descriptions.add(((TextView) card.findViewById(R.id.movie_desc)).getText().toString());
        }
        assertTrue(descriptions.contains("A mechanic races a snowstorm across the pass with a stolen truck."));
    }

    @Test
    public void downNearTheEndLoadsNextPage() throws Exception {
        // 25 Drama movies with years 2000 to 2019 (i % 20), so Drama holds 3 + 25 = 28 against a
        // first page of 20.
        Movie[] extra = new Movie[25];
        for (int i = 0; i < extra.length; i++) {
            extra[i] = movie("x" + i, "Drama", 2000 + i % 20, 5);
        }
        open(extra);
        focusCategory(4);
        assertEquals("(Total: 28)", binding().statusText.getText().toString());
        assertEquals(20, shown().size());

        // DOWN on the focused first card: 20 or fewer cards left, so the next page loads.
        View card = binding().lowerGrid.findViewHolderForAdapterPosition(0).itemView;
        card.requestFocus();
        // From card 0 of a 20-card page, 19 cards lie below it, which is within the 20-card
        // threshold, so the second page loads the remaining 28 − 20 = 8.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        settle();
        assertEquals(28, shown().size());
        // The pending index reads 1 after that page has loaded.
        assertEquals(1, fragment.pendingIndex);
    }

    @Test
    public void filterRows() throws Exception {
        open();
        // Only one stub movie is from 2024.
        pick(fragment.yearFilter, "2024");
        for (Movie m : shown()) {
            assertEquals(2024, m.getReleaseYear());
        }
        assertEquals(1, shown().size());

        // Each row is reset to All before the next one is tried, so the filters are checked one at
        // a time.
        pick(fragment.yearFilter, "All");
        pick(fragment.typeFilter, "Comedy");
        // m1003 is the only stub movie in Comedy.
        assertEquals(List.of("m1003"), List.of(shown().get(0).getContentId()));
        assertEquals(1, shown().size());

        pick(fragment.typeFilter, "All");
        pick(fragment.sortFilter, "Movie Rating");
        List<Movie> sorted = shown();
        // With all filters back to All, the 4 stub movies are listed, each score no lower than the
        // next.
        assertEquals(4, sorted.size());
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getScoreDouble() >= sorted.get(i).getScoreDouble());
        }
    }

    @Test
    public void yearRowRanges() throws Exception {
        // One extra movie in each decade range, so every range label has at least one hit.
        open(movie("y1975", "Drama", 1975, 5), movie("y1985", "Drama", 1985, 5), movie("y1995", "Drama", 1995, 5),
                movie("y2005", "Drama", 2005, 5), movie("y2012", "Drama", 2012, 5), movie("y2017", "Drama", 2017, 5));
        String[] labels = activity.getResources().getStringArray(R.array.filter_year_arr);
        for (String label : labels) {
            pick(fragment.yearFilter, label);
            // The label is mapped to the years it must cover: for example "90's" gives 1990 to
            // 1999, "Before" gives 0 to 1979, a "2010" label gives 2010 to 2016 and a single year
            // gives only itself.
            int from = label.equals("00's") ? 2000 : label.equals("90's") ? 1990 : label.equals("80's") ? 1980
                    : label.startsWith("2010") ? 2010 : label.equals("Before") ? 0 : label.equals("All") ? 0
                    : Integer.parseInt(label);
            int to = label.equals("00's") ? 2009 : label.equals("90's") ? 1999 : label.equals("80's") ? 1989
                    : label.startsWith("2010") ? 2016 : label.equals("Before") ? 1979 : label.equals("All") ? 9999 : from;
            for (Movie m : shown()) {
                assertTrue(label + " " + m.getReleaseYear(), m.getReleaseYear() >= from && m.getReleaseYear() <= to);
            }
            // The four listed single years may match no movie; any other label must show at least
            // one.
            assertFalse(label, shown().isEmpty() && !label.equals("2025") && !label.equals("2022") && !label.equals("2020")
                    && !label.equals("2018"));
        }
    }

    @Test
    public void eightTenTimesOpensTestGrid() throws Exception {
        open();
        // Two screens pushed less than 0.5 s apart count as one push.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // onKeyUp is called directly, with no key-down events, ten times in a row.
        for (int i = 0; i < 10; i++) {
            activity.onKeyUp(KeyEvent.KEYCODE_8, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_8));
        }
        settle();
        // The test grid is the second fragment in the activity's fragment manager, on top of the
        // browser.
        TestGridFragment grid = (TestGridFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The MD5 line shows the value stored under data_500_0 after the label "5000: ".
        assertTrue(grid.md5Text.getText().toString().contains("5000: " + SPUtils.getInstance().getString("data_500_0")));

        RecyclerView.ViewHolder holder = grid.gridView.findViewHolderForAdapterPosition(2);
        // The third cell reads 1.5M, and clicking it stores 1.5 × 1024 × 1024 = 1572864 under
        // "value".
        assertEquals("1.5M", ((TextView) holder.itemView.findViewById(R.id.tv_fragment_test)).getText().toString());
        holder.itemView.performClick();
        assertEquals(1572864L, SPUtils.getInstance().getLong("value"));

        // Back closes the grid and shows the browser again; the next Back leaves the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(fragment.isHidden());
        assertEquals(1, FragmentStack.getInstance().count);
        // The second Back finishes the activity on its down event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
