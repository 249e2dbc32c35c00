/*
 * Lists either favourites or watch history in one grid, chosen by the boolean extra "load_datas".
 * Favourite mode uses 6 columns: it reads Favorite ids newest first, loads the matching Movies and
 * sorts them back into favourite order. History mode uses one column of day groups: entries from
 * today's midnight until now, then older ones. These groups are stored in HistoryAdapter's dayKeys
 * and movieMap, and the delete-all button empties the history box and the adapter. Both modes
 * filter movies by ApiConfig's sourceIndex unless it is 2.
 */
package com.cybenix;

import binding.ActivityFavHistoryBinding;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import app.home.ui.GridMovieAdapter;
import app.home.ui.HistoryAdapter;
import app.player.ApiConfig;
import app.adapter.MovieItemDecoration;

import com.cybenix.bean.Favorite;
import com.cybenix.bean.Favorite_;
import com.cybenix.bean.History;
import com.cybenix.bean.History_;
import com.cybenix.bean.Movie;
import com.cybenix.bean.Movie_;
import listeners.PassThroughItemKeyListener;
import com.google.heatvod.R;

import condition.StringInCondition;

import data.MediaRepository;

import io.objectbox.Box;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import listener.ActivityItemClickListener;

import recycler.RecyclerAdapterBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.screens.BaseBindingActivity;
import ui.screens.MovieAdapter;

public class FavHistoryActivity extends BaseBindingActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Chosen once in onCreate. Only the adapter for the chosen mode is created, and the other
     * stays null.
     */
    public boolean isFavorite;
    public GridMovieAdapter favoriteAdapter;
    public HistoryAdapter historyAdapter;
    public MediaRepository dataManager;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        isFavorite = intent.getBooleanExtra("load_datas", false);
        dataManager = MediaRepository.getInstance();
        ((ActivityFavHistoryBinding) binding).gridView.addItemDecoration(new MovieItemDecoration(this));
        if (isFavorite) {
            ((ActivityFavHistoryBinding) binding).gridView.setNumColumns(6);
            favoriteAdapter = new GridMovieAdapter(((ActivityFavHistoryBinding) binding).gridView);
            ((ActivityFavHistoryBinding) binding).gridView.setAdapter(favoriteAdapter);
            ((ActivityFavHistoryBinding) binding).deleteAllText.setVisibility(View.GONE);
        } else {
            ((ActivityFavHistoryBinding) binding).gridView.setNumColumns(1);
            historyAdapter = new HistoryAdapter(((ActivityFavHistoryBinding) binding).gridView);
            ((ActivityFavHistoryBinding) binding).gridView.setAdapter(historyAdapter);
            ((ActivityFavHistoryBinding) binding).deleteAllText.setVisibility(View.VISIBLE);
            // HistoryKeyListener hands on DOWN from the last row's cards: it goes to delete-all.
            historyAdapter.setOnItemKeyListener((position, keyCode, event, view) -> ((ActivityFavHistoryBinding) binding).deleteAllText.requestFocus());
        }
        ((ActivityFavHistoryBinding) binding).deleteAllText.setOnClickListener(this);
        ((ActivityFavHistoryBinding) binding).deleteAllText.setOnKeyListener(this);

        ((ActivityFavHistoryBinding) binding).titleText.setText(isFavorite ? "Favorite" : "History");
        if (isFavorite) {
            RecyclerAdapterBase gridAdapter = this.favoriteAdapter;
            MediaRepository mediaRepository = MediaRepository.getInstance();
            Box<Favorite> favoriteBox = mediaRepository.favoriteBox;
            QueryBuilder<Favorite> builder = favoriteBox.query();
            // Ordered by addTime descending. The builder is closed after find.
            builder.orderDesc(Favorite_.addTime);
            Query<Favorite> query = builder.build();
            List<Favorite> favorites = query.find();
            builder.close();
            // The ids in newest-first order serve both as the IN condition below and as the sort
            // order at the end.
            String[] arrayContentId = new String[favorites.size()];
            for (int index = 0; index < favorites.size(); index++) {
                arrayContentId[index] = favorites.get(index).getContentId();
            }
            Box<Movie> movieBox = mediaRepository.movieBox;
            Property contentId = Movie_.contentId;
            StringInCondition contentIds = new StringInCondition(contentId, arrayContentId);
            QueryBuilder<Movie> movieBuilder = movieBox.query(contentIds);
            movieBuilder.orderDesc(Movie_.releaseDate);
            // A sourceIndex of 2 applies no type filter. Any other value keeps only movies whose
            // type equals it.
            if (ApiConfig.getInstance().sourceIndex != 2) {
                movieBuilder.equal(Movie_.type, ApiConfig.getInstance().sourceIndex);
            }
            Query<Movie> moviesQuery = movieBuilder.build();
            List<Movie> movies = moviesQuery.find();
            moviesQuery.close();
            movieBuilder.close();
            // Newest added first, as the favourite box lists them.
            movies.sort(java.util.Comparator.comparingInt(movie -> java.util.Arrays.asList(arrayContentId).indexOf(movie.getContentId())));
            // For example, favourite ids [A, B, C] give indexes 0, 1 and 2, so movies returned in
            // releaseDate order end up as A, B, C. An id with no Movie just leaves a gap.
            gridAdapter.setList(movies);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Milliseconds are kept, but the division drops them.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Local midnight in epoch seconds.
            int todayStart = (int) (calendar.getTimeInMillis() / 1000);
            ArrayMap moviesByDay = new ArrayMap();
            // Group bounds in seconds: today, then everything before today
            ArrayList dayStarts = new ArrayList();
            // dayStarts holds today's midnight and 0. Pass 0 queries from midnight up to now; pass
            // 1 uses the previous start as its end, which queries everything before midnight. Both
            // bounds are exclusive.
            dayStarts.add(Integer.valueOf(todayStart));
            dayStarts.add(Integer.valueOf(0));
            for (int dayIndex = 0; dayIndex < dayStarts.size(); dayIndex++) {
                int previousIndex = dayIndex - 1;
                int dayEnd = (int) (System.currentTimeMillis() / 1000);
                if (previousIndex >= 0) {
                    dayEnd = ((Integer) dayStarts.get(previousIndex)).intValue();
                }
                MediaRepository mediaRepository = MediaRepository.getInstance();

                int dayStart = ((Integer) dayStarts.get(dayIndex)).intValue();
                Box<History> historyBox = mediaRepository.historyBox;
                QueryBuilder<History> builder = historyBox.query();
                Property addTime = History_.addTime;
                // Seconds are turned back into milliseconds in long arithmetic: dayStart * 1000L
                // promotes to long, and dayEnd is cast before its multiply, so neither product
                // overflows int.
                builder.greater(addTime, dayStart * 1000L);
                builder.less(addTime, ((long) dayEnd) * 1000);
                builder.orderDesc(addTime);
                Query<History> query = builder.build();
                List<History> histories = query.find();
                query.close();
                builder.close();

                ArrayList dayMovies = new ArrayList();
                Box<Movie> movieBox = mediaRepository.movieBox;
                QueryBuilder<Movie> movieBuilder = movieBox.query();
                // The contentId condition is a parameter that setParameter fills in for each
                // history entry below, so one built query serves the whole loop.
                movieBuilder.equal(Movie_.contentId, "", QueryBuilder.StringOrder.CASE_SENSITIVE);
                Query<Movie> movieQuery;
                if (ApiConfig.getInstance().sourceIndex != 2) {
                    movieBuilder.equal(Movie_.type, ApiConfig.getInstance().sourceIndex);
                    movieQuery = movieBuilder.build();
                } else {
                    movieQuery = movieBuilder.build();
                }
                for (int historyIndex = 0; historyIndex < histories.size(); historyIndex++) {
                    Property contentId = Movie_.contentId;
                    String historyContentId = histories.get(historyIndex).getContentId();
                    movieQuery.setParameter(contentId, historyContentId);
                    Movie historyMovie = movieQuery.findFirst();
                    // A history entry with no matching Movie, or with one removed by the type
                    // filter, is skipped.
                    if (historyMovie != null) {
                        dayMovies.add(historyMovie);
                    }
                }
                movieQuery.close();
                // A day with no movies gets no key, so the adapter shows only non-empty groups.
                if (!dayMovies.isEmpty()) {
                    moviesByDay.put((Integer) dayStarts.get(dayIndex), dayMovies);
                }
            }

            HistoryAdapter adapter = this.historyAdapter;
            // ArrayMap keeps entries sorted by key hash, and an Integer hashes to its own value,
            // so keys come out ascending, 0 before today. The reverse below puts today first.
            for (Map.Entry entry : (Set<Map.Entry>) moviesByDay.entrySet()) {
                Integer dayKey = (Integer) entry.getKey();
                ArrayList movies = (ArrayList) entry.getValue();
                adapter.dayKeys.add(dayKey);
            }
            ArrayList dayKeys = adapter.dayKeys;
            Collections.reverse(dayKeys);
            adapter.movieMap = moviesByDay;
            adapter.notifyDataSetChanged();
        }

        // This is null in history mode, so these listeners are set only for favourites.
        MovieAdapter movieAdapter = this.favoriteAdapter;
        if (movieAdapter != null) {
            movieAdapter.setOnItemKeyListener(new PassThroughItemKeyListener(1, this));
            this.favoriteAdapter.setOnItemClickListener(new ActivityItemClickListener(1, this));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the delete-all button is handled. That button is visible only in history mode,
        // where historyAdapter exists.
        if (view.getId() != R.id.his_del_all_text_v) {
            return;
        }
        HistoryAdapter historyAdapter = this.historyAdapter;
        // The old list is emptied and then replaced with a new empty one.
        ArrayList dayKeys = historyAdapter.dayKeys;
        if (dayKeys != null) {
            dayKeys.clear();
            historyAdapter.dayKeys = new ArrayList();
        }
        // removeAll empties the whole history box, not just one day's entries. If movieMap has no
        // entries, nothing is removed from the box.
        for (Map.Entry entry : (Set<Map.Entry>) historyAdapter.movieMap.entrySet()) {
            Integer dayKey = (Integer) entry.getKey();
            ArrayList movies = (ArrayList) entry.getValue();
            MediaRepository mediaRepository = MediaRepository.getInstance();
            Box<History> historyBox = mediaRepository.historyBox;
            historyBox.removeAll();
            try {
            } finally {
            }
        }
        // The map is cleared only after the loop, because clearing it while iterating its entry
        // set would break the iteration.
        historyAdapter.movieMap.clear();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fav_history;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // UP from delete-all gives focus back to the grid. The method still returns false, so the
        // event is not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            View gridView = ((ActivityFavHistoryBinding) binding).gridView;
            if (gridView != null) {
                gridView.setFocusable(true);
                gridView.requestFocus();
            }
        }
        return false;
    }
}
