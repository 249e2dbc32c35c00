/*
 * Shows the detail screen for one Movie received in the "load_datas" extra: poster, title,
 * description, score, up to seven cast names, favourite state, and either a movie grid or a series
 * view. onCreate registers with EventBus, reads the movie and category, wires the play, info and
 * favourite buttons to onKey and onClick, and then calls populateDetails. selectMovie re-runs
 * populateDetails when an item in the movie grid is chosen. A MovieQueryTask for the category runs
 * through AsyncLoader's single future slot, and series data is loaded by DetailLoader runnables on
 * TaskExecutor. The play button either starts from zero or offers to resume from a saved History
 * position. onDestroy undoes the EventBus and handler setup.
 */
package com.cybenix;

import binding.ActivityDetailBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import search.MovieQueryTask;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.home.ui.HorizontalMovieAdapter;
import app.home.ui.LabelAdapter;
import helper.PlayerHelper;
import app.player.ApiConfig;
import app.player.TaskExecutor;
import app.detail.MovieInfoDialog;
import app.adapter.MovieItemDecoration;
import app.detail.ActivityKeyListener;
import app.detail.DetailItemClickListener;
import app.detail.DetailLoader;
import app.login.DetailLoginClickListener;
import app.player.EpisodeChangeEvent;
import app.detail.RestoreProgressClickListener;
import app.feedback.TypedDispatcher;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cybenix.bean.History;
import com.cybenix.bean.History_;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;
import com.cybenix.report.CrashApplication;
import listeners.PassThroughItemKeyListener;
import com.google.heatvod.R;

import data.MediaRepository;

import loader.AsyncLoader;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Future;

import handler.MessageHandler;


import ui.screens.BaseBindingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailActivity extends BaseBindingActivity implements View.OnKeyListener, View.OnClickListener {
    /**
     * The movie currently shown. selectMovie replaces it and onDestroy nulls it.
     */
    public Movie movie;
    /**
     * Key for favourite and history lookups. populateDetails sets it from movie, and selectMovie
     * sets it as well.
     */
    public String contentId = "";
    /**
     * True when the movie's type is 1. It picks the focus target for DOWN and the loading path in
     * populateDetails.
     */
    public boolean isSeries = false;
    public VodCategory category;

    public MediaRepository dataManager;
    public AsyncLoader loader;
    public MessageHandler handler;
    public HorizontalMovieAdapter movieAdapter;
    public LabelAdapter castAdapter;
    public MovieInfoDialog infoDialog;
    /**
     * Its rows are ListRows whose adapters hold JSONObject episodes, as refreshProgress casts
     * them.
     */
    public ArrayObjectAdapter rowsAdapter;
    public AlertDialog restoreDialog;

    public List<Integer> seasonIndexes;

    public TreeMap<String, ArrayList<JSONObject>> episodesBySeasonId;
    public ArrayList seasons;
    public TreeMap<Integer, ArrayList<JSONObject>> episodesBySeasonIndex;
    /**
     * Index of the row in rowsAdapter that refreshProgress updates.
     */
    public int selectedIndex;


    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    //初始化数据
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This class never assigns binding, and every cast below relies on it being ready once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Registers so that refreshProgress receives EpisodeChangeEvent. onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        // The extra must be present: if it is absent, movie is null and the next line throws
        // NullPointerException.
        movie = getIntent().getParcelableExtra("load_datas");
        isSeries = movie.getType() == 1;
        category = getIntent().getParcelableExtra("load_datas_1");
        dataManager = MediaRepository.getInstance();
        loader = AsyncLoader.getInstance();
        // Type 2 is the value that onDestroy's switch tests on handler.type.
        handler = new MessageHandler(this, 2);
        // getDimension returns a float pixel size, and the cast truncates it. For example, 12.75
        // becomes 12.
        int spacing = (int) CrashApplication.getAppResources().getDimension(R.dimen.vod_movie_spacing);
        ((ActivityDetailBinding) binding).castGridView.setHorizontalSpacing(spacing);
        ((ActivityDetailBinding) binding).movieGridView.setHorizontalSpacing(spacing);
        ((ActivityDetailBinding) binding).movieGridView.addItemDecoration(new MovieItemDecoration(this));
        ((ActivityDetailBinding) binding).playTextView.setOnKeyListener(this);
        ((ActivityDetailBinding) binding).playTextView.setOnClickListener(this);
        ((ActivityDetailBinding) binding).introducTextView.setOnKeyListener(this);
        ((ActivityDetailBinding) binding).introducTextView.setOnClickListener(this);
        ((ActivityDetailBinding) binding).favTextView.setOnKeyListener(this);
        ((ActivityDetailBinding) binding).favTextView.setOnClickListener(this);

        populateDetails();
    }





    /**
     * Rebuilds the whole screen from movie. Each call creates new cast and movie adapters, so
     * adapters and listeners from an earlier call are replaced.
     */
    private void populateDetails() {
        contentId = movie.getContentId();
        HorizontalGridView castGridView = ((ActivityDetailBinding) binding).castGridView;
        castAdapter = new LabelAdapter(castGridView);
        castGridView.setAdapter(castAdapter);

        // A null score becomes 0.0 and so falls into the hidden branch below.
        double scoreDouble = movie.getScoreDouble() == null ? 0.0 : movie.getScoreDouble().doubleValue();
        // A score of exactly 0.0 hides scoreText. Any other value is shown with one decimal.
        if (scoreDouble != 0.0) {
            ((ActivityDetailBinding) binding).scoreText.setVisibility(View.VISIBLE);
            ((ActivityDetailBinding) binding).scoreText.setText(String.format("%.1f", movie.getScoreDouble()));
        } else {
            ((ActivityDetailBinding) binding).scoreText.setVisibility(View.GONE);
        }

        HorizontalGridView movieGridView = ((ActivityDetailBinding) binding).movieGridView;
        movieAdapter = new HorizontalMovieAdapter(movieGridView);
        movieGridView.setAdapter(movieAdapter);

        // Built by plain concatenation, so a null base path or file name becomes the text "null"
        // inside the URL.
        String imgUrl = movie.getImageBasePath() + movie.getImageLargeScreen();

        RequestBuilder request = Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The same drawable serves as both the loading placeholder and the error image.
        RequestBuilder placeholderRequest = (RequestBuilder) request.placeholder(R.drawable.linkvod);
        RequestBuilder errorRequest = (RequestBuilder) placeholderRequest.error(R.drawable.linkvod);
        // The poster view's width and height are read at call time, so the requested size matches
        // its layout at that moment.
        RequestOptions requestOptions = new RequestOptions()
                .override(((ActivityDetailBinding) binding).posterImage.getWidth(), ((ActivityDetailBinding) binding).posterImage.getHeight());
        errorRequest.apply(requestOptions.centerCrop())
                .into(((ActivityDetailBinding) binding).posterImage);


        String casts = movie.getCasts();
        if (!(casts == null || casts.isEmpty())) {
            // The split does not trim, so "A, B" yields "A" and " B".
            List castNames = new ArrayList(Arrays.asList(casts.split(",")));
            // Keep only the first seven cast names
            for (int index = castNames.size() - 1; index >= 0; index--) {
                // The list is walked from the end and shrinks while it is longer than seven. For
                // example, with 10 names, indexes 9, 8 and 7 are removed; once the size is 7, the
                // remaining steps remove nothing.
                if (castNames.size() > 7) {
                    castNames.remove(index);
                }
            }
            castAdapter.setList(castNames);
        }
        ((ActivityDetailBinding) binding).playTextView.post(new DetailLoader(this, 0));
        ((ActivityDetailBinding) binding).titleText.setText(movie.getTitleEn());
        ((ActivityDetailBinding) binding).descriptionText.setText(movie.getDescriptionEn());
        ((ActivityDetailBinding) binding).favTextView.setText(getString(R.string.favorite));
        // The filled icon icon_sc01_s marks a favourite, and icon_sc01 marks a movie that is not
        // one.
        Boolean favorite = this.dataManager.isFavorite(contentId);
        int iconRes = R.drawable.icon_sc01;
        if (favorite.booleanValue()) {
            iconRes = R.drawable.icon_sc01_s;
        }
        ((ActivityDetailBinding) this.binding).favTextView.setDrawable(iconRes);
        AsyncLoader asyncLoader = this.loader;
        MessageHandler targetHandler = this.handler;
        VodCategory vodCategory = this.category;
        // Only one query is kept per AsyncLoader: a pending future is cancelled with interruption
        // and cleared before the new task is submitted.
        Future future = asyncLoader.future;
        if (future != null) {
            future.cancel(true);
            asyncLoader.future = null;
        }
        MovieQueryTask task = new MovieQueryTask(targetHandler, vodCategory, 8);
        // The future is stored so that the next populateDetails call can cancel it.
        asyncLoader.future = asyncLoader.executor.submit(task);
        HorizontalMovieAdapter horizontalMovieAdapter = this.movieAdapter;
        // Listeners go onto the adapter that was just created, because earlier adapters were
        // replaced above.
        horizontalMovieAdapter.setOnItemKeyListener(new PassThroughItemKeyListener(0, this));
        horizontalMovieAdapter.setOnItemClickListener(new DetailItemClickListener(this));
        // Any exception from the loading branch is printed and swallowed, so the fields already
        // filled stay on screen.
        try {
            // A non-series movie hides seriesView and runs DetailLoader mode 3. A series picks
            // mode 1 for source type 100 and mode 2 for 500; any other source type starts no
            // loader here.
            if (!isSeries) {
                ((ActivityDetailBinding) binding).seriesView.setVisibility(View.GONE);
                Runnable runnable = new DetailLoader(this, 3);
                TaskExecutor.execute(runnable);
            } else {
                int movieSourceType = movie.getMovieSourceType();
                if (movieSourceType == 100) {
                    loadSeriesDetails100();
                } else if (movieSourceType == 500) {
                    loadSeriesDetails500();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        // Three ids are handled: the favourite button toggles state, the introduction button opens
        // the info dialog, and the play button plays or asks about resuming. Any other id does
        // nothing.
        int id = view.getId();
        if (id != R.id.fav_text_v) {
            if (id != R.id.introduc_text_v) {
                if (id == R.id.play_text_v) {
                    MediaRepository repository = MediaRepository.getInstance();
                    // Takes the first History whose contentId matches. The builder is closed once
                    // the result has been read.
                    QueryBuilder builder = repository.historyBox.query(History_.contentId.equal(contentId));
                    History history = (History) builder.build().findFirst();
                    builder.close();
                    // The prompt appears only when a stored position is greater than 0. A missing
                    // history or a position of 0 plays from the start.
                    if (history != null && history.position > 0) {
                        movie.setDuration(history.duration + "");
                        Long position = history.position;
                        String formatDuration = PlayerHelper.formatTime(position);
                        // The labels are placed on swapped button slots: POSITIVE shows "Cancel"
                        // and NEGATIVE shows "Confirm", which resumes at position. The dialog is
                        // not cancelable, so one of the two must be pressed.
                        this.restoreDialog = new AlertDialog.Builder(this, R.style.XUpdate_DialogTheme)
                                .setMessage("Whether to restore the last playback progress? \n" + formatDuration + "\n")
                                .setPositiveButton("Cancel", new DetailLoginClickListener(0, this))
                                .setNegativeButton("Confirm", new RestoreProgressClickListener(0, this, position)).setCancelable(false)
                                .create();
                        this.restoreDialog.show();
                        // AlertDialog.getButton returns null until the dialog has been created, so
                        // styling must follow show().
                        Button cancelButton = this.restoreDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button confirmButton = this.restoreDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        styleDialogButton(cancelButton);
                        styleDialogButton(confirmButton);
                        // confirmButton is the "Confirm" button, so focus starts on resuming.
                        confirmButton.requestFocus();
                        return;
                    }
                    playMovie(0L);
                    return;
                }
                return;
            }

            // An open info dialog is dismissed and its movie cleared before the new one is made,
            // so at most one stays open.
            Dialog dialog = infoDialog;
            if (dialog != null) {
                dialog.dismiss();
                infoDialog.movie = null;
                infoDialog = null;
            }
            infoDialog = new MovieInfoDialog(movie, handler, this);
            infoDialog.show();

            return;
        }
        // The stored flag is flipped, and the icon follows the new state. For example, false is
        // stored as true and gets the filled icon.
        Boolean favorite = this.dataManager.isFavorite(contentId);
        this.dataManager.setFavorite(contentId, !favorite);
        int iconRes = R.drawable.icon_sc01;
        if (!favorite.booleanValue()) {
            iconRes = R.drawable.icon_sc01_s;
        }
        ((ActivityDetailBinding) this.binding).favTextView.setText(R.string.favorite);
        ((ActivityDetailBinding) this.binding).favTextView.setDrawable(iconRes);
    }


    /**
     * Clears ApiConfig's movie and categoryName, stores position in the movie (0 means the start)
     * and hands it to PlayActivity under "load_datas", the same key this activity reads.
     */
    public final void playMovie(long position) {
        ApiConfig.getInstance().movie = null;
        ApiConfig.getInstance().categoryName = null;
        Intent intent = new Intent(this, PlayActivity.class);
        Bundle bundle = new Bundle();
        movie.setPlayPosition(position);
        bundle.putParcelable("load_datas", movie);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        com.bumptech.glide.e_2.k(resources);
        return resources;
    }


    /**
     * setPadding takes pixels, so each side gets 20 px whatever the screen density. Each styled
     * button also gets an ActivityKeyListener in mode 0.
     */
    public final void styleDialogButton(Button button) {
        button.setTextColor(getResources().getColorStateList(R.color.selector_dialog_text, null));
        button.setBackgroundResource(R.drawable.selector_dialog_button);
        button.setPadding(20, 0, 20, 0);
        button.setOnKeyListener(new ActivityKeyListener(0, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        movie = null;
        if (handler != null) {
            // Pending messages are removed before target is cleared, so none run against a
            // destroyed activity. Both switch branches clear target the same way.
            handler.removeCallbacksAndMessages(null);
            switch (handler.type) {
                case 2:
                    handler.target = null;
                    break;
                default:
                    handler.target = null;
                    break;
            }
            handler = null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Only ACTION_DOWN is handled. UP on any of the three buttons is consumed, so focus stays in
     * the button row. DOWN from them focuses seriesView for a series or movieGridView otherwise,
     * and is consumed. RIGHT on the favourite button is consumed. Every other key returns false.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        View target;
        int action = event.getAction();
        boolean handled = false;
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (view.getId() == R.id.play_text_v || view.getId() == R.id.introduc_text_v || view.getId() == R.id.fav_text_v) {
                        handled = true;
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (view.getId() != R.id.fav_text_v && view.getId() != R.id.introduc_text_v && view.getId() != R.id.play_text_v) {
                        break;
                    } else {
                        if (isSeries) {
                            target = ((ActivityDetailBinding) binding).seriesView;
                        } else {
                            target = ((ActivityDetailBinding) binding).movieGridView;
                        }
                        if (target != null) {
                            target.setFocusable(true);
                            target.requestFocus();
                        }
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (view.getId() == R.id.fav_text_v) {
                        handled = true;
                        break;
                    }
                    break;
            }
        }
        return handled;
    }

    @Subscribe
    public void refreshProgress(EpisodeChangeEvent option) {
        ArrayObjectAdapter rows = this.rowsAdapter;
        int index = this.selectedIndex;
        ArrayObjectAdapter row = (ArrayObjectAdapter) ((ListRow) rows.get(index)).getAdapter();
        if (option.position != null && option.contentId != null) {
            ((JSONObject) row.get(option.position.intValue())).put("episode", MediaRepository.getInstance().getEpisodeByContentId(option.contentId));
            row.notifyArrayItemRangeChanged(option.position.intValue(), 1);
        }
    }

    /**
     * Same as loadSeriesDetails100, but with "Loading..." shown and loader mode 2.
     */
    public final void loadSeriesDetails500() {
        ((ActivityDetailBinding) binding).movieGridView.setVisibility(View.GONE);
        ((ActivityDetailBinding) binding).statusText.setText("Loading...");
        ((ActivityDetailBinding) binding).playTextView.setVisibility(View.GONE);
        Runnable runnable = new DetailLoader(this, 2);
        TaskExecutor.execute(runnable);
    }

    /**
     * Hides the grid and play button, shows "Loading", and hands DetailLoader mode 1 to
     * TaskExecutor.
     */
    public final void loadSeriesDetails100() {
        ((ActivityDetailBinding) binding).movieGridView.setVisibility(View.GONE);
        ((ActivityDetailBinding) binding).statusText.setText("Loading");
        ((ActivityDetailBinding) binding).playTextView.setVisibility(View.GONE);
        Runnable runnable = new DetailLoader(this, 1);
        TaskExecutor.execute(runnable);
    }

    /**
     * Takes the item at selectedIndex from movieAdapter, recomputes isSeries and contentId, and
     * re-runs populateDetails, which also replaces movieAdapter.
     */
    public static void selectMovie(DetailActivity detailActivity, int selectedIndex) {
        Movie movieItem = (Movie) detailActivity.movieAdapter.getItem(selectedIndex);
        detailActivity.movie = movieItem;
        detailActivity.isSeries = movieItem.getType() == 1;
        detailActivity.contentId = movieItem.getContentId();
        detailActivity.populateDetails();
    }

    /**
     * Listeners are attached only when the row's presenter is a ListRowPresenter. Other rows are left unchanged.
     */
    public static void setupRowItem(DetailActivity detailActivity, ItemBridgeAdapter.ViewHolder viewHolder) {
        androidx.leanback.widget.Presenter presenter = viewHolder.getPresenter();
        if (presenter instanceof ListRowPresenter) {
            // The row's own view holder is looked up from the bridge holder's inner view holder,
            // and both listeners are attached to it.
            RowPresenter.ViewHolder rowViewHolder = ((ListRowPresenter) presenter).getRowViewHolder(viewHolder.getViewHolder());
            rowViewHolder.setOnItemViewClickedListener(new DetailItemClickListener(detailActivity));
            rowViewHolder.setOnItemViewSelectedListener(new TypedDispatcher(0));
        }
    }
}
