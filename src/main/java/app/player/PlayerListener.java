/*
 * Reacts to ExoPlayer events for one VideoPlayerManager, which it both reads and drives. Track
 * changes rebuild the manager's text, audio and video format lists from its track selector.
 * Playback state changes are posted on the EventBus, and starting to play dismisses the shared
 * loading controller. Errors are reported through VideoPlayerManager.reportPlayback; timeouts are
 * also replayed from the last position with the loading view shown again. Most other callbacks
 * only forward to the interface's default bodies.
 */
package app.player;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import app.loading.LoadingHolder;
import app.loading.LoadingSetup;
import org.greenrobot.eventbus.EventBus;

public final class PlayerListener implements Player.Listener {

    public final VideoPlayerManager manager;

    public PlayerListener(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    /**
     * Ignores the Tracks argument and reads the selector's mapped info instead, so formats are
     * grouped per renderer. The three lists are cleared first.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {
        VideoPlayerManager videoPlayerManager = this.manager;
        ArrayList textTracks = videoPlayerManager.textTracks;
        textTracks.clear();
        ArrayList audioTracks = videoPlayerManager.audioTracks;
        audioTracks.clear();
        ArrayList videoTracks = videoPlayerManager.videoTracks;
        videoTracks.clear();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = videoPlayerManager.trackSelector.getCurrentMappedTrackInfo();
        // Mapped info is null until the selector has mapped tracks for the current item. Returning
        // then leaves all three lists empty.
        if (mappedTrackInfo == null) return;
        // Each renderer's groups are walked twice: once to log and once to sort by renderer type.
        // Renderers of other types, such as metadata, add nothing.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            for (int j = 0; j < trackGroups.length; j++) {
                TrackGroup group = trackGroups.get(j);
                for (int k = 0; k < group.length; k++) {
                    Format format = group.getFormat(k);
                    // Logs every format at error level, including ones later filtered out. This
                    // pass adds nothing to the lists.
                    Log.e("track:", format.toString());
                }
            }

            // 区分音频,视频,字幕轨道
            if (C.TRACK_TYPE_TEXT == mappedTrackInfo.getRendererType(i)) {
                // 字幕
                for (int j = 0; j < trackGroups.length; j++) {
                    TrackGroup trackGroup = trackGroups.get(j);
                    for (int k = 0; k < trackGroup.length; k++) {
                        Format format = trackGroup.getFormat(k);
                        // Text and audio formats without a language tag are skipped, so an
                        // unlabeled audio stream never appears in audioTracks. Video formats are
                        // kept regardless.
                        if (TextUtils.isEmpty(format.language))
                            continue;
                        // Formats are not merged: two groups with the same language give two
                        // entries.
                        textTracks.add(format);
                    }
                }
            } else if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(i)) {
                // 音频
                for (int j = 0; j < trackGroups.length; j++) {
                    TrackGroup trackGroup = trackGroups.get(j);
                    for (int k = 0; k < trackGroup.length; k++) {
                        Format format = trackGroup.getFormat(k);
                        if (TextUtils.isEmpty(format.language))
                            continue;
                        audioTracks.add(format);
                    }
                }
            } else if (C.TRACK_TYPE_VIDEO == mappedTrackInfo.getRendererType(i)) {
                // 视频
                for (int j = 0; j < trackGroups.length; j++) {
                    TrackGroup trackGroup = trackGroups.get(j);
                    for (int k = 0; k < trackGroup.length; k++) {
                        videoTracks.add(trackGroup.getFormat(k));
                    }
                }
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Posts the raw state int wrapped in an IndexHolder on the default EventBus. Subscribers
        // learn of buffering, ready and ended states without holding the player.
        EventBus.getDefault().post(new IndexHolder(state));
        Player.Listener.super.onPlaybackStateChanged(state);
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        Player.Listener.super.onIsPlayingChanged(playing);
        if (playing) {
            // triggers LoadingSetup class initialization
            int loadingFlag = LoadingSetup.flag;
            // Runs on every switch to playing, not only the first, so a loading view shown by the
            // timeout retry in onPlayerError is hidden once playback resumes.
            LoadingHolder.controller.dismiss();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException exoPlaybackException) {
        VideoPlayerManager manager = this.manager;
        // The position is read before any error handling so a timeout retry can resume where
        // playback stopped.
        long currentPosition = manager.player.getCurrentPosition();
        exoPlaybackException.printStackTrace();
        String errorMessage = null;
        // The cause's message is preferred, falling back to the exception's own. When both are
        // null, no code is parsed and statusCode stays -1.
        if (exoPlaybackException.getCause() != null) {
            errorMessage = exoPlaybackException.getCause().getMessage();
        } else {
            errorMessage = exoPlaybackException.getMessage();
        }
        int statusCode = -1;
        if (errorMessage != null) {
            try {
                // Takes the text two characters past the last colon: for "Response code: 404" that
                // is "404", which parses to 404. Anything non-numeric there throws. The catch then
                // reports with code -1 and rethrows, so the report below and the retry are
                // skipped.
                if (errorMessage.contains("Response code")) {
                    statusCode = Integer.parseInt(errorMessage.substring(errorMessage.lastIndexOf(":") + 2));
                }
            } catch (Throwable throwable) {
                VideoPlayerManager.reportPlayback(errorMessage, -1, "ExoPlayer error: " + manager.currentUrl);
                throw throwable;
            }
        }
        // Reports once per error with the parsed code, or -1 when none was found. The message
        // names the URL that failed.
        VideoPlayerManager.reportPlayback(errorMessage, statusCode, "ExoPlayer error: " + manager.currentUrl);
        int errorCode = exoPlaybackException.errorCode;
        // Only the two timeout codes trigger a retry; every other error is only reported.
        if (errorCode == PlaybackException.ERROR_CODE_TIMEOUT || errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
            // Casting the view's context requires the player view to sit in an Activity. The same
            // URL and MIME type are replayed from the saved position, but with no subtitle
            // configurations.
            LoadingHolder.controller.showLoading((Activity) manager.playerView.getContext());
            manager.play(manager.currentUrl, currentPosition, manager.currentMimeType, null);
        }

    }

    /**
     * From here on, the overrides only call the Player.Listener default body and add no behavior.
     * They can be filled in without affecting the handlers above.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    /**
     * List form of onCues alongside the CueGroup form above; both forward unchanged.
     */
    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean loading) {
        Player.Listener.super.onIsLoadingChanged(loading);
    }

    /**
     * Counterpart of onIsLoadingChanged above; both just forward.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    /**
     * Combined callback. onPlayWhenReadyChanged and onPlaybackStateChanged carry the same data
     * separately, and only the latter is acted on here.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * Single-argument form; the overload below also receives the old and new positions.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
