package app.ui3;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.leanback.widget.g_2;
import androidx.leanback.widget.l_2;

import com.cybenix.report.CrashApplication;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import milenix.milenix.EventCallback;

/**
 * One class serves several single-method callback interfaces. The type given to the constructor
 * selects the behaviour inside each, so callers must pass the number that matches the interface
 * they use the instance as.
 */
public final class TypedDispatcher implements l_2, EventCallback, g_2, Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final boolean a(KeyEvent keyEvent) {
        // Consumes the search key unless it is being released
        switch (type) {
            case 2 -> {
                // 84 is KeyEvent.KEYCODE_SEARCH and action 1 is ACTION_UP, so down and repeat
                // events of that key return true and every other key returns false.
                return keyEvent.getAction() != 1 && keyEvent.getKeyCode() == 84;
            }
            default -> {
                return keyEvent.getAction() != 1 && keyEvent.getKeyCode() == 84;
            }
        }
    }

    /**
     * Every instance forwards here the same way, whatever its type.
     */
    @Override
    public final void invoke(Object o, FlagSet flagSet) {
        DefaultAnalyticsCollector.i0((AnalyticsListener) o, flagSet);
    }

    @Override
    public final void invoke(Object o) {
        // Each listener in the set must be a Player.Listener or the cast fails. Type 6 reports a
        // timeout as a player error, 7 reports a processed seek, and any other value reports a
        // rendered first frame.
        switch (type) {
            case 6 -> {
                Player.Listener listener = (Player.Listener) o;
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
            }
            case 7 -> ((Player.Listener) o).onSeekProcessed();
            default -> ((Player.Listener) o).onRenderedFirstFrame();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Any type not listed, including 6 and 7, rebuilds a Tracks.Group. The type must therefore
        // match the class that wrote the bundle.
        return switch (type) {
            case 4 -> DeviceInfo.a(bundle);
            case 5 -> ExoPlaybackException.a(bundle);
            case 9 -> Format.a(bundle);
            case 10 -> HeartRating.b(bundle);
            case 11 -> MediaItem.a(bundle);
            case 12 -> MediaItem.ClippingConfiguration.a(bundle);
            case 13 -> MediaItem.LiveConfiguration.a(bundle);
            case 14 -> MediaItem.RequestMetadata.a(bundle);
            case 15 -> MediaMetadata.a(bundle);
            case 16 -> PercentageRating.b(bundle);
            case 17 -> new PlaybackException(bundle);
            case 18 -> PlaybackParameters.a(bundle);
            case 19 -> Player.Commands.a(bundle);
            case 20 -> Player.PositionInfo.a(bundle);
            case 21 -> Rating.a(bundle);
            case 22 -> StarRating.b(bundle);
            case 23 -> ThumbRating.b(bundle);
            case 24 -> Timeline.a(bundle);
            case 25 -> Timeline.Period.a(bundle);
            case 26 -> Timeline.Window.a(bundle);
            case 27 -> Tracks.a(bundle);
            default -> Tracks.Group.a(bundle);
        };
    }

    @Override
    public final void onInit(long windowHandle, String windowTitle) {
        // Nothing to do beyond referencing the application instance
        CrashApplication application = CrashApplication.instance;
    }
}
