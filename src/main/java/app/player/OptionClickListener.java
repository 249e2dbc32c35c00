/*
 * Reacts to item clicks in the player's option menus and writes the chosen setting into shared
 * PlayActivity fields and the player's track selector. Kind 0 handles the sub-menu. Which setting
 * it changes depends on the main-menu label at menuAdapter.selectedPosition, compared against
 * localized string resources. Other kinds handle the main menu itself, and only the feedback entry
 * acts there. For several settings the clicked position is stored back on the activity as an
 * index.
 */
package app.player;

import android.view.View;

import recycler.RecyclerAdapterBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.home.ui.MenuAdapter;
import app.ui.FeedbackDialogFragment;
import kotlin.collections.CollectionsKt;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.PlayActivity;
import com.cybenix.bean.Movie;
import com.cybenix.report.CrashApplication;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.heatvod.R;

import java.util.Collection;
import java.util.TreeMap;

import com.alibaba.fastjson.JSONObject;

public final class OptionClickListener implements OnItemClickListener {
    public final int kind;
    public final PlayActivity activity;

    public OptionClickListener(PlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter clickedAdapter, View itemView, int position) {
        Long currentPosition;
        Float speed;

        int kind = this.kind;
        PlayActivity playActivity = this.activity;
        switch (kind) {
            case 0:
                int subMenuState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playActivity, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "<anonymous parameter 1>");
                MenuAdapter menuAdapter = playActivity.menuAdapter;
                // A null menuAdapter gives a null option, which matches no branch below, so the
                // click changes nothing.
                String option = menuAdapter != null ? (String) menuAdapter.getItem(menuAdapter.selectedPosition) : null;

                boolean isResolutionSelected = Intrinsics.areEqual(option, CrashApplication.getContext().getString(R.string.resolution));

                if (isResolutionSelected) {
                    Movie currentMovie = playActivity.movie;
                    // Source type 500 caps bitrate on the current stream. Every other source, and
                    // a null movie, instead picks a different JSON entry from sortedSourceMap by
                    // its quality label.
                    if (currentMovie != null && currentMovie.getMovieSourceType() == 500) {
                        // This source type limits quality by bitrate on the current stream
                        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                        // bandwidths must hold a number at every sub-menu position, because the
                        // clicked position indexes it directly.
                        int maxBitrate = ((Number) playActivity.bandwidths.get(position)).intValue();
                        DefaultTrackSelector trackSelector = playerManager.trackSelector;
                        // Only the maximum video bitrate changes. The selector then chooses a
                        // track at or under that cap from the stream it is already playing.
                        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setMaxVideoBitrate(maxBitrate));
                        playActivity.resolutionIndex = position;
                    } else {
                        // The labels map to value positions: "High" to 0, "Normal" to 1 and "Low"
                        // to 2, in the map's iteration order. elementAt throws if the map holds
                        // fewer entries. Any other label leaves currentPlayObject unchanged, but
                        // the history is still saved.
                        String qualityToken = String.valueOf(clickedAdapter.getItem(position));
                        TreeMap sourceMap = playActivity.sortedSourceMap;
                        switch (qualityToken) {
                            case "High": {
                                Collection values = sourceMap.values();
                                Intrinsics.checkNotNullExpressionValue(values, "resolutionMap.values");
                                playActivity.currentPlayObject = (JSONObject) CollectionsKt.elementAt(values, 0);
                                break;
                            }
                            case "Normal": {
                                Collection values = sourceMap.values();
                                Intrinsics.checkNotNullExpressionValue(values, "resolutionMap.values");
                                playActivity.currentPlayObject = (JSONObject) CollectionsKt.elementAt(values, 1);
                                break;
                            }
                            case "Low": {
                                Collection values = sourceMap.values();
                                Intrinsics.checkNotNullExpressionValue(values, "resolutionMap.values");
                                playActivity.currentPlayObject = (JSONObject) CollectionsKt.elementAt(values, 2);
                                break;
                            }
                        }
                        Player activePlayer = playActivity.player;
                        // With no player the history is saved at position 0. Otherwise the current
                        // playback position in milliseconds is saved.
                        currentPosition = activePlayer != null ? Long.valueOf(activePlayer.getCurrentPosition()) : null;
                        if (currentPosition == null) {
                            playActivity.saveHistory(Long.valueOf(0L));
                        } else {
                            playActivity.saveHistory(currentPosition);
                        }
                    }
                } else if (Intrinsics.areEqual(option, CrashApplication.getContext().getString(R.string.subtitle))) {
                    RecyclerAdapterBase subtitleAdapter = playActivity.subMenuAdapter;
                    // Throws if the sub-menu adapter is missing, so the subtitle sub-menu must be
                    // populated before it can be clicked.
                    Intrinsics.checkNotNull(subtitleAdapter);

                    String subtitleCode = (String) subtitleAdapter.getItem(position);
                    playActivity.subtitleLanguage = subtitleCode;

                    VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                    // An item reading "None" is passed to the selector as "Null". Any other code
                    // is passed unchanged as the preferred text language.
                    String validatedLanguage = "None".equals(subtitleCode) ? "Null" : subtitleCode;

                    DefaultTrackSelector trackSelector = playerManager.trackSelector;
                    DefaultTrackSelector.Parameters params = trackSelector.getParameters();
                    trackSelector.setParameters(params.buildUpon().setPreferredTextLanguage(validatedLanguage));
                } else if (Intrinsics.areEqual(option, CrashApplication.getContext().getString(R.string.track))) {
                    RecyclerAdapterBase trackAdapter = playActivity.subMenuAdapter;
                    Intrinsics.checkNotNull(trackAdapter);
                    String selectedTrack = (String) trackAdapter.getItem(position);
                    VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                    DefaultTrackSelector trackSelector = playerManager.trackSelector;
                    DefaultTrackSelector.Parameters params = trackSelector.getParameters();
                    // The item text is used directly as the preferred audio language, so sub-menu
                    // entries must be language values the selector understands.
                    trackSelector.setParameters(params.buildUpon().setPreferredAudioLanguage(selectedTrack));
                    playActivity.audioTrackIndex = position;
                } else if (Intrinsics.areEqual(option, CrashApplication.getContext().getString(R.string.ratio))) {
                    // The clicked position is passed as the resize mode itself, so the sub-menu
                    // order must match the mode numbering that setResizeMode expects.
                    VideoPlayerManager.getInstance().setResizeMode(position);
                    playActivity.ratioIndex = position;
                } else if (Intrinsics.areEqual(option, playActivity.getResources().getString(R.string.autoplay))) {
                    // Position 0 turns auto-play on and any other position turns it off. The
                    // boolean is persisted under "auto_play", and the raw position is kept in
                    // autoPlayOffFlag.
                    playActivity.isAutoPlay = position == 0;

                    boolean isAutoPlayEnabled = playActivity.isAutoPlay;
                    SPUtils.getInstance().put("auto_play", isAutoPlayEnabled);
                    playActivity.autoPlayOffFlag = position;
                } else if (Intrinsics.areEqual(option, CrashApplication.getContext().getString(R.string.speed))) {
                    // speed is parsed from the item text, for example "1.5" gives 1.5f. It stays
                    // null when the adapter or item is null. Non-numeric text throws
                    // NumberFormatException.
                    speedUpdate:
                    {
                        RecyclerAdapterBase speedAdapter = playActivity.subMenuAdapter;
                        if (speedAdapter != null) {
                            String speedValue = (String) speedAdapter.getItem(position);
                            if (speedValue != null) {
                                Float parsedSpeed = Float.parseFloat(speedValue);
                                speed = parsedSpeed;
                                break speedUpdate;
                            }
                        }
                        speed = null;
                    }

                    // With a null speed the player keeps the previous playbackSpeed, but the
                    // stored playbackSpeed becomes 1.0f. A missing player skips only the apply
                    // step.
                    PlaybackParameters playbackParameters = new PlaybackParameters(speed != null ? speed.floatValue() : playActivity.playbackSpeed);
                    Player player = playActivity.player;
                    if (player != null) {
                        player.setPlaybackParameters(playbackParameters);
                    }
                    playActivity.playbackSpeed = speed != null ? speed.floatValue() : 1.0f;
                    playActivity.speedIndex = position;
                }
                return;
            default:
                int menuState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playActivity, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "<anonymous parameter 1>");
                RecyclerAdapterBase adapter = playActivity.menuAdapter;
                // Unlike kind 0, this reads the clicked position rather than selectedPosition.
                String menuOption = adapter != null ? (String) adapter.getItem(position) : null;
                if (Intrinsics.areEqual(menuOption, CrashApplication.getContext().getString(R.string.feedback))) {
                    // The dialog is shown under the fragment tag "feedback". Any other main-menu
                    // label is left to other handlers.
                    new FeedbackDialogFragment().show(playActivity.getSupportFragmentManager(), "feedback");
                }
                return;
        }
    }
}
