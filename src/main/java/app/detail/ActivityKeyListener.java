/*
 * Key listener whose behaviour depends on mode, with owner holding the screen or presenter it acts
 * on. Modes 0 and 1 consume a Back key press to close a dialog. Modes 2 and up run null checks and
 * return false, so every key passes on to the view's default handling.
 */
package app.detail;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.presenter.MoviePresenter;
import com.cybenix.DetailActivity;
import com.cybenix.SplashActivity;
import kotlin.jvm.internal.Intrinsics;
import ui.screens.BasePresenter;

public final class ActivityKeyListener implements View.OnKeyListener {
    /**
     * Picks the branch in onKey and fixes the type owner must have: 0 needs a DetailActivity, 1 a
     * SplashActivity, 2 a BasePresenter and any other value a MoviePresenter, or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public ActivityKeyListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = true;
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) owner;
                int defaultId = DetailActivity.DEFAULT_ID;
                detailActivity.getClass();
                // Only KEYCODE_BACK (4) with an action other than ACTION_UP (1) is handled, so the
                // press dismisses restoreDialog on the down event and the matching up event
                // returns false.
                if (event.getAction() == 1 || keyCode != 4) {
                    handled = false;
                    break;
                } else {
                    detailActivity.restoreDialog.dismiss();
                    break;
                }
            case 1:
                SplashActivity splashActivity = (SplashActivity) owner;
                int state = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // Same Back test as mode 0, but the press also finishes the activity; dialog must
                // be set by then or checkNotNull throws.
                if (event.getAction() == 1 || keyCode != 4) {
                    handled = false;
                    break;
                } else {
                    Dialog dialog = splashActivity.dialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    splashActivity.finish();
                    break;
                }
            case 2:
                Intrinsics.checkNotNullParameter((BasePresenter) owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "v");
                Intrinsics.checkNotNullExpressionValue(event, "event");
                handled = false;
                break;
            default:
                Intrinsics.checkNotNullParameter((MoviePresenter) owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "v");
                Intrinsics.checkNotNullExpressionValue(event, "event");
                handled = false;
                break;
        }
        return handled;
    }
}
