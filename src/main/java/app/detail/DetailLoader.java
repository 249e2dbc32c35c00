/*
 * Loads a title's detail page data and renders it, using one Runnable class whose behaviour is
 * chosen by the integer mode. Modes 1 and 2 fetch series details through Milenix, group the
 * episodes into seasons and build one leanback ListRow per season; mode 3 fetches movie info
 * instead. These modes write their results into fields of the shared DetailActivity, then post new
 * DetailLoader instances with modes 4 to 7 through runOnUiThread to hide the loading view and fill
 * in the description, cast list and poster. Mode 0 only moves focus to the binding's focusView.
 * When no usable seasons or episodes arrive, the series modes report through
 * AppHelper.reportPlaybackEvent instead of building rows.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cybenix.DetailActivity;
import com.google.heatvod.R;

import util.ArgChecks;

import app.vod.AppHelper;

import app.presenter.DetailRowPresenter;
import app.presenter.SeriesEpisodePresenter;
import app.ui.binding.DetailBinding;

import data.MediaRepository;

import milenix.milenix.Milenix;

import sort.ItemComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Every branch reads or replaces state on activity, so a loader is tied to one DetailActivity. The
 * fetching modes and the UI modes share data only through those fields and through the order in
 * which follow-up loaders are posted.
 */
public final class DetailLoader implements Runnable {
    /**
     * Selects the branch run() takes: 0 sets focus, 1 and 2 load series, 3 loads movie info, 4 and
     * 5 hide the loading view, and 6 shows series details. Any other value, such as the 7 posted
     * by mode 3, shows movie details with the image base path prefixed.
     */
    public final int mode;
    /**
     * Activity whose binding, movie, contentId and adapters every mode reads or replaces.
     */
    public final DetailActivity activity;

    public DetailLoader(DetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shared by the two poster branches; AUTOMATIC lets Glide decide per source what to keep
        // in its disk cache.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        switch (mode) {
            case 0 -> {
                // Focus is requested only when focusView exists, and setFocusable comes first
                // because requestFocus has no effect on a view that cannot take focus.
                View view = ((DetailBinding) activity.binding).focusView;
                if (view != null) {
                    view.setFocusable(true);
                    view.requestFocus();
                }
            }
            case 1 -> {
                // Comparator mode for the season list; episodes within a season are sorted with
                // mode 2 below.
                int sortMode = 1;
                // Reads the stored token through SPUtils and sends it with the content id; mode
                // 2's request takes no token.
                String token = com.blankj.utilcode.util.SPUtils.getInstance().getString("token");
                String json = Milenix.getSeriesDetails100(activity.contentId, token);
                JSONObject reply = JSON.parseObject(json);
                // Posted before the reply is checked, so the loading view is hidden whether rows
                // are built or an error is reported.
                activity.runOnUiThread(new DetailLoader(activity, 4));

                JSONArray seasons = reply.getJSONArray("seasons");
                JSONArray episodes = reply.getJSONArray("episodes");

                // Rows are built only when both arrays exist and are non-empty; a missing or empty
                // one goes to the error report below.
                if (seasons != null && episodes != null && seasons.size() != 0 && episodes.size() != 0) {
                    activity.seasons = new ArrayList<>();

                    for (int i = 0; i < seasons.size(); i++) {
                        JSONObject season = seasons.getJSONObject(i);
                        activity.seasons.add(season);
                    }
                    // Sorted in place, so rows below follow this season order rather than the
                    // order of the reply.
                    activity.seasons.sort(new ItemComparator(sortMode));

                    // Episodes are grouped under their seasonId string. Rows are built by walking
                    // the sorted season list, so the map's own key order does not decide the row
                    // order.
                    activity.episodesBySeasonId = new TreeMap<>();
                    for (int i = 0; i < episodes.size(); i++) {
                        JSONObject episode = episodes.getJSONObject(i);

                        String seasonId = episode.getString("seasonId");
                        // Get-or-create: the first episode of a season starts its list and later
                        // ones append, so three episodes sharing one seasonId end up in one list
                        // of three.
                        ArrayList<JSONObject> seasonEpisodes = activity.episodesBySeasonId.get(seasonId);

                        if (seasonEpisodes == null) {
                            seasonEpisodes = new ArrayList<>();
                        }
                        seasonEpisodes.add(episode);
                        activity.episodesBySeasonId.put(seasonId, seasonEpisodes);
                    }
                    DetailRowPresenter rowPresenter = new DetailRowPresenter();
                    activity.rowsAdapter = new ArrayObjectAdapter(rowPresenter);

                    for (int i = 0; i < activity.seasons.size(); i++) {
                        // A season's contentId is matched against the episodes' seasonId. A season
                        // with no matching episodes gets no row, because the block below is
                        // skipped.
                        String seasonId = ((JSONObject) activity.seasons.get(i)).getString("contentId");
                        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new SeriesEpisodePresenter());

                        ArrayList<JSONObject> seasonEpisodes = activity.episodesBySeasonId.get(seasonId);
                        if (seasonEpisodes != null) {
                            seasonEpisodes.sort(new ItemComparator(2));
                            for (int j = 0; j < seasonEpisodes.size(); j++) {
                                JSONObject episode = seasonEpisodes.get(j);
                                // Each episode JSON is enriched in place: the repository's entry
                                // for its contentId, a one-based index (episodeIndex 0 becomes 1),
                                // a tile image URL built from its contentId, and lastUpdateTime
                                // rewritten in its string form.
                                episode.put("episode", MediaRepository.getInstance().getEpisodeByContentId(episode.getString("contentId")));
                                episode.put("index", episode.getInteger("episodeIndex") + 1);
                                episode.put("imageUrl", "https://art-gallery.api.hbo.com/images/" + episode.getString("contentId") + "/tileburnedin?size=512x288&compression=medium&protection=false&scaleDownToFit=false&productCode=hboMax");
                                episode.put("lastUpdateTime", episode.getString("lastUpdateTime"));
                                listRowAdapter.add(episode);
                            }

                            HeaderItem seasonItem = null;
                            if (activity.episodesBySeasonId.get(((JSONObject) activity.seasons.get(i)).getString("contentId")) != null) {
                                // Header reads "Season <seasonIndex> (Total n)", where n is the
                                // number of episodes grouped for that season, e.g. Season 2 (Total
                                // 10).
                                seasonItem = new HeaderItem("Season " + ((JSONObject) activity.seasons.get(i)).getString("seasonIndex") + " (Total " + activity.episodesBySeasonId.get(((JSONObject) activity.seasons.get(i)).getString("contentId")).size() + ")");
                            } else {
                                seasonItem = new HeaderItem("Season " + ((JSONObject) activity.seasons.get(i)).getString("seasonIndex") + " (Total 0)");
                            }

                            ListRow listRow = new ListRow(seasonItem, listRowAdapter);
                            // Each finished row goes to the UI thread in an AdapterSetupTask with
                            // mode 0, one post per season in sorted order.
                            activity.runOnUiThread(new AdapterSetupTask(activity, listRow, 0));
                        }
                    }
                } else {
                    // Reported with code -110 and the raw reply text attached; no rows are built
                    // in this case.
                    String contentId = activity.movie.getContentId();
                    int movieSourceType = activity.movie.getMovieSourceType();
                    String movieTitle = activity.movie.getTitleEn() + " no episodes";
                    String errorLog = ArgChecks.concat("Milenix error: ", json);
                    String description = String.format("Milenix.getSeriesDetails100(%s)", activity.movie.getContentId());
                    AppHelper.reportPlaybackEvent(contentId, 1, movieSourceType, movieTitle, -110, errorLog, description);
                }
            }
            case 2 -> {
                // Requests series details with only the content id.
                String json = Milenix.getSeriesDetails500(activity.contentId);
                JSONObject reply = JSON.parseObject(json);

                // Once the activity is finishing, nothing is posted or reported. Otherwise the
                // loading view is hidden first, before the reply is inspected.
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new DetailLoader(activity, 5));

                    JSONObject series = reply.getJSONObject("series");
                    if (series == null) {
                        String contentId = activity.movie.getContentId();
                        int movieSourceType = activity.movie.getMovieSourceType();
                        String movieTitle = activity.movie.getTitleEn() + " no episodes";
                        // Double quotes in the reply become single quotes before logging, e.g.
                        // {"a":1} is logged as {'a':1}; this case is reported with code -511.
                        String errorLog = "Milenix error: " + json.replaceAll("\"", "'");
                        String description = String.format("Milenix.getSeriesDetails500(%s)", activity.movie.getContentId());
                        AppHelper.reportPlaybackEvent(contentId, 1, movieSourceType, movieTitle, -511, errorLog, description);
                    } else {
                        // The movie fields are filled before mode 6 is posted, because mode 6
                        // reads them back on the UI thread.
                        activity.movie.setDescriptionEn(series.getString("descriptionEn"));
                        activity.movie.setCasts(series.getString("casts"));
                        activity.movie.setImageLargeScreen(series.getString("imgLarge"));
                        activity.runOnUiThread(new DetailLoader(activity, 6));

                        JSONArray episodes = reply.getJSONArray("episodes");
                        if (episodes != null && episodes.size() != 0) {
                            // Grouped by the integer seasonIndex; this mode has no separate season
                            // list, so the map keys define the seasons.
                            activity.episodesBySeasonIndex = new TreeMap<>();
                            for (int i = 0; i < episodes.size(); i++) {
                                JSONObject episode = episodes.getJSONObject(i);

                                int seasonIndex = episode.getInteger("seasonIndex");
                                ArrayList<JSONObject> seasonEpisodes = activity.episodesBySeasonIndex.get(seasonIndex);
                                if (seasonEpisodes == null) {
                                    seasonEpisodes = new ArrayList<>();
                                }

                                seasonEpisodes.add(episode);
                                activity.episodesBySeasonIndex.put(seasonIndex, seasonEpisodes);
                            }
                            // Keys are sorted in descending order, so seasons {1, 2, 3} give [3,
                            // 2, 1] and rows are posted newest season first.
                            activity.seasonIndexes = activity.episodesBySeasonIndex.keySet().stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList());

                            DetailRowPresenter rowPresenter = new DetailRowPresenter();
                            activity.rowsAdapter = new ArrayObjectAdapter(rowPresenter);

                            for (int i = 0; i < activity.seasonIndexes.size(); i++) {
                                int seasonIndex = activity.seasonIndexes.get(i);
                                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new SeriesEpisodePresenter());

                                ArrayList<JSONObject> seasonEpisodes = activity.episodesBySeasonIndex.get(seasonIndex);
                                if (seasonEpisodes != null) {
                                    // Episodes here use comparator mode 3.
                                    seasonEpisodes.sort(new ItemComparator(3));
                                    for (int j = 0; j < seasonEpisodes.size(); j++) {
                                        JSONObject episode = seasonEpisodes.get(j);
                                        // Unlike mode 1, index keeps episodeIndex unchanged and
                                        // titleShort copies name. Every episode also shares the
                                        // series' small portrait image, built from base path plus
                                        // file name.
                                        episode.put("episode", MediaRepository.getInstance().getEpisodeByContentId(episode.getString("contentId")));
                                        episode.put("index", episode.getInteger("episodeIndex"));
                                        episode.put("titleShort", episode.getString("name"));
                                        episode.put("imageUrl", activity.movie.getImageBasePath() + activity.movie.getImagePortraitSmall());
                                        listRowAdapter.add(episode);
                                    }

                                    HeaderItem headerItem = null;
                                    if (activity.episodesBySeasonIndex.get(activity.seasonIndexes.get(i)) != null) {
                                        // Same header format as mode 1 but built from the map key,
                                        // e.g. Season 3 (Total 8); rows go to AdapterSetupTask
                                        // with mode 1.
                                        headerItem = new HeaderItem("Season " + activity.seasonIndexes.get(i) + " (Total " + activity.episodesBySeasonIndex.get(activity.seasonIndexes.get(i)).size() + ")");
                                    } else {
                                        headerItem = new HeaderItem("Season " + activity.seasonIndexes.get(i) + " (Total 0)");
                                    }

                                    ListRow listRow = new ListRow(headerItem, listRowAdapter);
                                    activity.runOnUiThread(new AdapterSetupTask(activity, listRow, 1));
                                }
                            }
                        } else {
                            // Series details arrived but there are no episodes; reported with code
                            // -510.
                            String contentId = activity.movie.getContentId();
                            int movieSourceType = activity.movie.getMovieSourceType();
                            String movieTitle = activity.movie.getTitleEn() + " no episodes";
                            String errorLog = ArgChecks.concat("Milenix error: ", json);
                            String description = String.format("Milenix.getSeriesDetails500(%s)", activity.movie.getContentId());
                            AppHelper.reportPlaybackEvent(contentId, 1, movieSourceType, movieTitle, -510, errorLog, description);
                        }
                    }
                }
            }
            case 3 -> {
                try {
                    // Any failure while fetching or parsing is caught and printed, which leaves
                    // the movie fields and the UI unchanged.
                    String json = Milenix.getMovieInfo500(activity.contentId);
                    JSONObject reply = JSON.parseObject(json);
                    // Only a reply whose code equals 1 is applied. Its description is trimmed,
                    // with null stored as an empty string.
                    if (reply.getInteger("code") == 1) {
                        JSONObject movieInfo = reply.getJSONObject("reData");
                        activity.movie.setDescriptionEn(movieInfo.getString("descriptionEn") == null ? "" : movieInfo.getString("descriptionEn").trim());
                        activity.movie.setCasts(movieInfo.getString("casts"));
                        activity.movie.setImageLargeScreen(movieInfo.getString("imgLarge"));
                        // Mode 7 has no case of its own, so it runs the default branch.
                        activity.runOnUiThread(new DetailLoader(activity, 7));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Modes 4 and 5 do the same work; mode 1 posts 4 and mode 2 posts 5.
            case 4 -> {
                ((DetailBinding) activity.binding).loadingView.setVisibility(View.GONE);
            }
            case 5 -> {
                ((DetailBinding) activity.binding).loadingView.setVisibility(View.GONE);
            }
            case 6 -> {
                String casts = activity.movie.getCasts();
                if (casts != null && !casts.isEmpty()) {
                    // Keeps at most the first seven comma-separated names. Walking from the end,
                    // an entry is removed only while more than seven remain, so ten names lose
                    // indexes 9, 8 and 7.
                    ArrayList<String> castList = new ArrayList<>(Arrays.asList(casts.split(",")));
                    int index = castList.size();
                    while (--index >= 0) {
                        if (castList.size() > 7) {
                            castList.remove(index);
                        }
                    }
                    activity.castAdapter.setItems(castList);
                }
                ((DetailBinding) activity.binding).descriptionView.setText(activity.movie.getDescriptionEn() == null ? "" : activity.movie.getDescriptionEn().trim());

                // The request is sized to the poster view's current width and height and
                // center-cropped; the linkvod drawable shows while loading and on error.
                RequestOptions requestOptions = new RequestOptions().override(((DetailBinding) activity.binding).posterView.getWidth(), ((DetailBinding) activity.binding).posterView.getHeight());
                RequestOptions posterViewRequestOption = requestOptions.centerCrop();
                // Mode 6 loads imageLargeScreen as stored, which is the series imgLarge value set
                // by mode 2.
                Glide.with(activity).load(activity.movie.getImageLargeScreen()).diskCacheStrategy(cacheStrategy).placeholder(R.drawable.linkvod).error(R.drawable.linkvod).apply(posterViewRequestOption).into(((DetailBinding) activity.binding).posterView);
            }
            // Reached by mode 7 after movie info loads. It works like mode 6, except the
            // description is not trimmed here (mode 3 already trimmed it) and the poster URL gets
            // the image base path prefixed.
            default -> {
                String casts = activity.movie.getCasts();
                if (casts != null && !casts.isEmpty()) {
                    ArrayList<String> castList = new ArrayList<>(Arrays.asList(casts.split(",")));
                    int index = castList.size();
                    while (--index >= 0) {
                        if (castList.size() > 7) {
                            castList.remove(index);
                        }
                    }
                    activity.castAdapter.setItems(castList);
                }
                ((DetailBinding) activity.binding).descriptionView.setText(activity.movie.getDescriptionEn());

                RequestOptions requestOptions = new RequestOptions().override(((DetailBinding) activity.binding).posterView.getWidth(), ((DetailBinding) activity.binding).posterView.getHeight());

                RequestOptions posterViewRequestOption = requestOptions.centerCrop();

                // Base path joined with the imgLarge value taken from the movie info reply.
                Glide.with(activity).load(activity.movie.getImageBasePath() + activity.movie.getImageLargeScreen()).diskCacheStrategy(cacheStrategy).placeholder(R.drawable.linkvod).error(R.drawable.linkvod).apply(posterViewRequestOption).into(((DetailBinding) activity.binding).posterView);
            }
        }
    }
}
