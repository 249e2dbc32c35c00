/*
 * Starts playback of a URL held in a SelectedHolder at a start position, with subtitle
 * configurations. Kind 0 hands a DASH stream to the shared VideoPlayerManager's play method. Other
 * kinds build an HLS media source directly on the manager's ExoPlayer, using an HTTP data source
 * that sends fixed request headers. Both kinds read the URL from the holder's value, which must be
 * a String.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;

import com.cybenix.PlayActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.ArrayList;
import java.util.HashMap;

import ref.SelectedHolder;

public final class PlayUrlTask implements Runnable {
    public final int kind;
    public final SelectedHolder playData;
    public final long startPosition;
    public final ArrayList subtitles;

    public PlayUrlTask(SelectedHolder playUrl, long startPosition, ArrayList subtitleData, int kind) {
        this.kind = kind;
        this.playData = playUrl;
        this.startPosition = startPosition;
        this.subtitles = subtitleData;
    }

    @Override
    public final void run() {
        int type = this.kind;
        ArrayList subtitleData = this.subtitles;
        SelectedHolder playData = this.playData;
        switch (type) {
            case 0:
                // As its name says, this is the start position in milliseconds.
                long startMs = this.startPosition;
                int dashState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playData, "$playUrl");
                Intrinsics.checkNotNullParameter(subtitleData, "$subtitleData");
                // The subtitle list is passed through as given, and the MIME type is always DASH.
                VideoPlayerManager.getInstance().play((String) playData.value, startMs, "application/dash+xml", subtitleData);
                break;
            default:
                int hlsState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playData, "$playUrl");
                Intrinsics.checkNotNullParameter(subtitleData, "$subtitleData");
                VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                String url = (String) playData.value;
                // TextUtils.isEmpty is true for null or "", and in that case nothing happens and
                // the current playback is left running.
                if (!TextUtils.isEmpty(url)) {
                    // The URL and MIME type are recorded on the manager first, so its fields
                    // describe the stream being loaded.
                    playerManager.currentUrl = url;
                    playerManager.currentMimeType = "application/x-mpegURL";
                    // Stopping and clearing before setMediaSource removes the previous item, so
                    // the new source replaces it instead of queuing behind it.
                    playerManager.exoPlayer.stop();
                    playerManager.exoPlayer.clearMediaItems();
                    MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.parse(url));
                    builder.setMimeType("application/x-mpegURL");
                    // The raw list must hold subtitle configurations, because the builder attaches
                    // them to the media item as side-loaded text tracks.
                    builder.setSubtitleConfigurations(subtitleData);
                    MediaItem item = builder.build();
                    // HLS streams are requested with fixed origin, referer and user agent headers
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("origin", "https://vidstream.pro");
                    headers.put("referer", "https://vidstream.pro/");
                    headers.put("user-agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36");
                    HttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
                    // Default request properties apply to every request made through this factory,
                    // so both the playlist and its segments carry the headers.
                    factory.setDefaultRequestProperties(headers);
                    MediaSource source = new DefaultMediaSourceFactory(factory).createMediaSource(item);
                    playerManager.exoPlayer.setMediaSource(source);
                    long startPosition = this.startPosition;
                    // Zero skips the seek and starts at the stream's default position. For
                    // example, 90000 seeks to 90 seconds before prepare.
                    if (startPosition != 0L) {
                        playerManager.exoPlayer.seekTo(startPosition);
                    }
                    // prepare starts loading, and setPlayWhenReady(true) makes playback begin as
                    // soon as enough media is buffered.
                    playerManager.exoPlayer.prepare();
                    playerManager.exoPlayer.setPlayWhenReady(true);
                }
                break;
        }
    }
}
