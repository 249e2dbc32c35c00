package app.ui3;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.cybenix.report.CrashApplication;

import milenix.milenix.EventCallback;

/**
 * One class serves several single-method callback interfaces. The type given to the constructor
 * selects the behaviour inside each, so callers must pass the number that matches the interface
 * they use the instance as.
 */
public final class TypedDispatcher implements BaseOnItemViewSelectedListener, EventCallback, BaseGridView.OnKeyInterceptListener {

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
