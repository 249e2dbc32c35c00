/*
 * Builds the home screen: navigation images plus two featured slots filled from the local movie
 * store. onCreate picks up to four movies of type 0 at a random offset in the newest-first list,
 * loads the first two posters with Glide, sends a FAQ request and wires the focus and click
 * handlers. onClick routes each image to its activity, passing the chosen Movie and its category,
 * or a boolean series flag, under the load_datas keys. This screen and VodActivity share
 * ApiConfig.sourceIndex, which onResume sets back to 2.
 */
package com.cybenix;

import app.cache.LimiterBuilder;
import app.ui.FeedbackDialogFragment;
import app.vod.AppHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cybenix.bean.Movie;
import com.cybenix.bean.Movie_;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenix.bean.VodCategory;
import com.google.heatvod.R;

import app.player.ApiConfig;
import app.player.FrequencyLimiter;
import app.player.VideoPlayerManager;

import data.MediaRepository;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Random;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.alibaba.fastjson.JSONObject;

import api.ApiClient;

import ui.screens.BaseBindingActivity;

public class MainActivity extends BaseBindingActivity implements View.OnClickListener, View.OnFocusChangeListener {

    public ImageView ivMovie, ivSeries, ivHistory, ivHelp;
    public ImageView ivAd1, ivAd2;
    /**
     * Created at the end of onCreate with a 2000 ms interval, mode 0 and a maximum count of 2.
     */
    public FrequencyLimiter exitGuard;
    /**
     * Up to four Movie rows, newest release year first; the list may be empty, and indexes 0 and 1
     * back the two ad images.
     */
    public List movies;

    @Override
    public final void onBackPressed() {
        // Only a press for which the limiter returns true reaches exitApp; any other press only
        // shows the toast.
        if (exitGuard.isRateLimited()) {
            AppHelper.exitApp();
            throw null;
        }
        Toast.makeText(this,"Double click to Exit",Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivMovie = (ImageView)this.findViewById(R.id.iv_activity_main_movie);
        this.ivSeries = (ImageView)this.findViewById(R.id.iv_activity_main_series);
        this.ivHistory = (ImageView)this.findViewById(R.id.iv_activity_main_history);
        this.ivHelp = (ImageView)this.findViewById(R.id.iv_activity_main_help);
        this.ivAd1 = (ImageView)this.findViewById(R.id.iv_activity_main_ad1);
        this.ivAd2 = (ImageView)this.findViewById(R.id.iv_activity_main_ad2);
    
        MediaRepository repository = MediaRepository.getInstance();
        QueryBuilder queryBuilder = repository.movieBox.query();
        queryBuilder.equal(Movie_.type, 0L);
        queryBuilder.order(Movie_.releaseYear, QueryBuilder.DESCENDING);
        Query query = queryBuilder.build();
        // A new offset in 0..99 is drawn on every onCreate, so the featured movies can differ
        // between launches; it leaves at least two movies after it.
        int randomOffset = (new Random()).nextInt((int) Math.max(1, Math.min(100, query.count() - 1)));
        // Takes at most four rows starting at the offset. Example: with 50 matches the bound is
        // min(100, 49) = 49, so the offset is 0..48, and offset 48 yields the last two rows; with
        // 0 or 1 match the bound becomes 1 and the offset is 0.
        List featured = query.find(randomOffset, 4L);
        // Closing the query releases its native resources; the rows already found stay in movies.
        query.close();
        movies = featured;
    
        if (movies.size() > 0) {
            // The URL joins the base path and the small portrait path; the placeholder shows while
            // loading and the error drawable shows if the load fails.
            Glide.with(this).load(((Movie)this.movies.get(0)).getImageBasePath() + ((Movie)this.movies.get(0)).getImagePortraitSmall()).placeholder(R.drawable.linkvod)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.shape_bg_splash).into(this.ivAd1);
            if (movies.size() > 1) {
                Glide.with(this).load(((Movie)this.movies.get(1)).getImageBasePath() + ((Movie)this.movies.get(1)).getImagePortraitSmall()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.linkvod).error(R.drawable.shape_bg_splash).into(this.ivAd2);
            }
        }
        JSONObject params = new JSONObject(false);
        params.put("category", "vod");
        ApiClient.getInstance().request("getFaqList", params, new ApiClient(4));
        VideoPlayerManager.getInstance();

        ivMovie.setOnFocusChangeListener(this);
        ivSeries.setOnFocusChangeListener(this);
        ivHistory.setOnFocusChangeListener(this);
        ivHelp.setOnFocusChangeListener(this);
        ivAd1.setOnFocusChangeListener(this);
        ivAd2.setOnFocusChangeListener(this);

        ivMovie.setOnClickListener(this);
        ivSeries.setOnClickListener(this);
        ivHistory.setOnClickListener(this);
        ivHelp.setOnClickListener(this);

        // The ad click handlers are attached only when at least two movies were found, which keeps
        // movies.get(1) in onClick in range; with exactly one movie, ivAd1 shows a poster but does
        // nothing when clicked.
        if (movies.size() > 1){
            ivAd1.setOnClickListener(this);
            ivAd2.setOnClickListener(this);
        }

        LimiterBuilder builder = new LimiterBuilder();
        builder.intervalMs = 2000;
        builder.mode = 0;
        builder.maxCount = 2;
        exitGuard = new FrequencyLimiter(builder);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_activity_main_ad1:
                Movie movie = (Movie) movies.get(0);
                VodCategory category = MediaRepository.getInstance().findCategoryForMovie(movie);
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("load_datas", movie);
                intent.putExtra("load_datas_1", category);
                startActivity(intent);
                break;

            case R.id.iv_activity_main_ad2:
                movie = (Movie) movies.get(1);
                category = MediaRepository.getInstance().findCategoryForMovie(movie);
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("load_datas", movie);
                intent.putExtra("load_datas_1", category);
                startActivity(intent);
                break;

            case R.id.iv_activity_main_help:
                FeedbackDialogFragment dialog = new FeedbackDialogFragment();
                dialog.show(getSupportFragmentManager(), null);
                break;

            case R.id.iv_activity_main_history:
                intent = new Intent(this, FavHistoryActivity.class);
                intent.putExtra("load_datas", false);
                startActivity(intent);
                break;

            case R.id.iv_activity_main_movie:
                intent = new Intent(this, VodActivity.class);
                intent.putExtra("load_datas", false);
                startActivity(intent);
                break;

            case R.id.iv_activity_main_series:
                intent = new Intent(this, VodActivity.class);
                intent.putExtra("load_datas", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus zooms the view to 110% and gives the two ad images a highlight background;
        // losing focus animates back to normal size and clears that background.
        ViewPropertyAnimatorCompat animator;
        if (hasFocus) {
            if (v.getId() == R.id.iv_activity_main_ad1 || v.getId() == R.id.iv_activity_main_ad2) {
                v.setBackgroundResource(R.drawable.shape_bg_main_item);
            }

            animator = ViewCompat.animate(v);
            animator.scaleX(1.1F);
            animator.scaleY(1.1F);
            animator.alpha(1.0F);
            animator.start();
        } else {
            if (v.getId() == R.id.iv_activity_main_ad1 || v.getId() == R.id.iv_activity_main_ad2) {
                v.setBackground(null);
            }

            animator = ViewCompat.animate(v);
            animator.scaleX(1.0F);
            animator.scaleY(1.0F);
            animator.alpha(1.0F);
            animator.start();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to this screen, replacing the 0 or 1 that VodActivity wrote.
        ApiConfig.getInstance().sourceIndex = 2;
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        com.bumptech.glide.e_2.k(resources);
        return resources;
    }
}
