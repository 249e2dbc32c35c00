/*
 * Owns an ExoPlayer set up with an FFmpeg-first renderers factory and a track selector with
 * preferred languages. A PlayerListener feeds track lists back into this object. play() replaces
 * the current item and remembers its URL and MIME type, which the listener reuses to retry after a
 * timeout. setAspectRatioMode sizes the player view against the display. reportPlayback sends
 * error details together with the content held in ApiConfig.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.cybenix.bean.Movie;
import com.cybenix.report.CrashApplication;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;

import app.vod.AppHelper;

public final class VideoPlayerManager {

    /**
     * Set by getInstance; the constructor does not assign it, so a manager built with new stays
     * separate.
     */
    public static VideoPlayerManager instance;
    public String currentMimeType;
    public ExoPlayer player;
    /** The same player as player. */
    public final ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;

    public StyledPlayerView playerView;
    /**
     * Cleared and refilled by PlayerListener.onTracksChanged on every track change. The audio and
     * text lists only hold formats that have a language.
     */
    public final ArrayList<Format> audioTracks = new ArrayList<>();
    public final ArrayList<Format> textTracks = new ArrayList<>();
    public final ArrayList<Format> videoTracks = new ArrayList<>();
    /**
     * Last URL given to play(). PlayerListener replays it with currentMimeType after a timeout and
     * names it in error reports.
     */
    public String currentUrl;


    /**
     * Creates the manager lazily. The constructor builds the player on CrashApplication.instance,
     * so the application must exist first.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                instance = new VideoPlayerManager();
            }
        }
        return instance;
    }


    public VideoPlayerManager() {
        this.trackSelector = new DefaultTrackSelector(CrashApplication.instance);
        // These are preferences only: the selector favors Czech subtitles and English audio when
        // such tracks exist.
        this.trackSelector.setParameters(this.trackSelector.getParameters().buildUpon().setPreferredTextLanguage("cs").setPreferredAudioLanguage("EN"));
        // FfmpegRenderersFactory puts the FFmpeg audio renderer ahead of the platform decoders.
        this.player = new ExoPlayer.Builder(CrashApplication.instance, new FfmpegRenderersFactory(CrashApplication.instance)).setTrackSelector(this.trackSelector).build();
        this.exoPlayer = this.player;
        this.player.setVolume(1.0f);
        PlayerListener playerListener = new PlayerListener(this);
        // The listener keeps a reference back to this manager so it can fill the track lists and
        // retry playback.
        this.player.addListener(playerListener);
    }

    public final void setAspectRatioMode(int aspectRatio) {
        RelativeLayout.LayoutParams layoutParams;
        // Starts as the view's current width, which is kept for any mode outside 0 to 3; the
        // resize mode is also left unchanged then. playerView must be set before calling.
        int screenWidth = this.playerView.getWidth();
        DisplayMetrics displayMetrics = CrashApplication.instance.getResources().getDisplayMetrics();
        int absoluteWidth = displayMetrics.widthPixels;
        int absoluteHeight = displayMetrics.heightPixels;
        // Height is always the full display height; only the width changes. On a display 1080
        // pixels high, mode 2 gives 1920 wide (16:9) and mode 3 gives 1440 (4:3), both filling by
        // stretching. Modes 0 and 1 take the full display width.
        switch (aspectRatio) {
            case 0:
                this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                screenWidth = absoluteWidth;
                break;
            case 1:
                this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                screenWidth = absoluteWidth;
                break;
            case 2:
                this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                screenWidth = (absoluteHeight * 16) / 9;
                break;
            case 3:
                this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                screenWidth = (absoluteHeight * 4) / 3;
                break;
        }
        layoutParams = new RelativeLayout.LayoutParams(screenWidth, absoluteHeight);
        // Centering keeps a box narrower than the parent, such as the 4:3 one, in the middle.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.playerView.setLayoutParams(layoutParams);
    }
    /** PlayActivity's first set-up of a new player view: ratio mode 0 (fit the screen). */
    public final void initPlayer(int aspectRatio) {
        setAspectRatioMode(aspectRatio);
    }

    /** setAspectRatioMode. */
    public final void setResizeMode(int aspectRatio) {
        setAspectRatioMode(aspectRatio);
    }

    public static void reportPlayback(String error, int errorCode, String message) {
        // ApiConfig's movie must be set; a null movie fails here before anything is sent.
        Movie movie = ApiConfig.getInstance().movie;
        String contentId = movie.getContentId();
        int type = movie.getType();
        int movieSourceType = movie.getMovieSourceType();
        // Type 0 reports just the source name. Other types prefix the category, so "Movies" and
        // "S1" become "Movies => S1".
        String playedTitle = type == 0 ? ApiConfig.getInstance().sourceName : ApiConfig.getInstance().categoryName + " => " + ApiConfig.getInstance().sourceName;
        AppHelper.reportPlaybackEvent(contentId, type, movieSourceType, playedTitle, errorCode, error, message);
    }


    public final void play(String url, long position, String mimeType, ArrayList subtitles) {
        // A null or empty URL is ignored and the current item keeps playing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.currentUrl = url;
        this.currentMimeType = mimeType;
        // Stopping and clearing first means the new item replaces the old one rather than queuing
        // after it.
        this.player.stop();
        this.player.clearMediaItems();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(Uri.parse(url));
        // A MIME type, when given, sets the item's type explicitly instead of leaving it to be
        // inferred from the URL.
        if (this.currentMimeType != null) {
            mediaItemBuilder.setMimeType(this.currentMimeType);
        }
        if (subtitles != null) {
            mediaItemBuilder.setSubtitleConfigurations(subtitles);
        }
        MediaItem mediaItem = mediaItemBuilder.build();
        this.player.setMediaItem(mediaItem);
        // Seeking before prepare starts the item at the saved position. A position of 0 skips the
        // seek and uses the default start.
        if (position != 0) {
            this.player.seekTo(position);
        }
        this.player.prepare();
        // Playback starts on its own once ready; PlayerListener then dismisses any loading view.
        this.player.setPlayWhenReady(true);
    }
}
