/*
 * Gathers several small callbacks into one class, where the integer type picks what each interface
 * method does. One instance can serve as a leanback item-selected listener and key interceptor, an
 * EventCallback, an ExoPlayer Bundleable creator and a ListenerSet event. Each caller passes an
 * instance wherever the interface it needs is expected. Any type a method does not list falls
 * through to that method's default branch.
 */
package app.feedback;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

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
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import milenix.milenix.EventCallback;

public final class TypedDispatcher implements BaseOnItemViewSelectedListener, EventCallback, BaseGridView.OnKeyInterceptListener, Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    /**
     * Fixed at construction. It picks the branch in invoke and fromBundle; onInterceptKeyEvent
     * returns the same result for every type.
     */
    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        // Consumes the search key unless it is being released
        switch (type) {
            // Both branches are identical. Every key other than search returns false, so the grid
            // view handles it normally.
            case 2 -> {
                return keyEvent.getAction() != KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH;
            }
            default -> {
                return keyEvent.getAction() != KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH;
            }
        }
    }

    /**
     * Per-iteration flags are ignored; this hook does nothing for any type.
     */
    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
    }

    @Override
    public final void invoke(Object listener) {
        switch (type) {
            // Type 6 hands each listener a player error wrapping an ExoTimeoutException built with
            // the listed arguments. Any other type only signals onRenderedFirstFrame. Either way
            // the listener is cast to Player.Listener.
            case 6 -> {
                Player.Listener playerListener = (Player.Listener) listener;
                playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
            }
            default -> ((Player.Listener) listener).onRenderedFirstFrame();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to the static CREATOR of the ExoPlayer class matched to the type. Any unlisted
        // type, such as 0 or 6, restores a Tracks.Group.
        return switch (type) {
            case 4 -> DeviceInfo.CREATOR.fromBundle(bundle);
            case 5 -> ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 9 -> Format.CREATOR.fromBundle(bundle);
            case 10 -> HeartRating.CREATOR.fromBundle(bundle);
            case 11 -> MediaItem.CREATOR.fromBundle(bundle);
            case 12 -> MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 13 -> MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 14 -> MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 15 -> MediaMetadata.CREATOR.fromBundle(bundle);
            case 16 -> PercentageRating.CREATOR.fromBundle(bundle);
            case 17 -> PlaybackException.CREATOR.fromBundle(bundle);
            case 18 -> PlaybackParameters.CREATOR.fromBundle(bundle);
            case 19 -> Player.Commands.CREATOR.fromBundle(bundle);
            case 20 -> Player.PositionInfo.CREATOR.fromBundle(bundle);
            case 21 -> Rating.CREATOR.fromBundle(bundle);
            case 22 -> StarRating.CREATOR.fromBundle(bundle);
            case 23 -> ThumbRating.CREATOR.fromBundle(bundle);
            case 24 -> Timeline.CREATOR.fromBundle(bundle);
            case 25 -> Timeline.Period.CREATOR.fromBundle(bundle);
            case 26 -> Timeline.Window.CREATOR.fromBundle(bundle);
            case 27 -> Tracks.CREATOR.fromBundle(bundle);
            default -> Tracks.Group.CREATOR.fromBundle(bundle);
        };
    }

    /**
     * Type 0 is the detail rows' item-selected listener, which does nothing.
     */
    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
    }

    /**
     * The window handle and title are unused.
     */
    @Override
    public final void onInit(long windowHandle, String windowTitle) {
        // Nothing to do beyond referencing the application instance
        CrashApplication application = CrashApplication.instance;
    }
}
