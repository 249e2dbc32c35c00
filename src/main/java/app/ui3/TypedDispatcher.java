package app.ui3;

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
public final class TypedDispatcher implements BaseOnItemViewSelectedListener, EventCallback, BaseGridView.OnKeyInterceptListener, ListenerSet.Event {

    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent keyEvent) {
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
            default -> ((Player.Listener) o).onRenderedFirstFrame();
        }
    }

    /**
     * Type 0 is the detail rows' item-selected listener, which does nothing.
     */
    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
    }

    @Override
    public final void onInit(long windowHandle, String windowTitle) {
        // Nothing to do beyond referencing the application instance
        CrashApplication application = CrashApplication.instance;
    }
}
