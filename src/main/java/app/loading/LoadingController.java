/*
 * Shows a single loading dialog per controller and closes it automatically when a timer task
 * fires. showLoading either reuses the dialog already on screen or creates and shows a new one for
 * the activity. In both cases it replaces the pending timeout with a fresh DelayedTask on the
 * shared Timer. show and start simply delegate to showLoading.
 */
package app.loading;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public final class LoadingController {
    public static final int STATE_IDLE = 0;
    public static int state = STATE_IDLE;
    public LoadingDialog dialog;
    public DelayedTask timeoutTask;
    public final Timer timer = new Timer();

    /**
     * Also run from the timeout task; returns without doing anything when no dialog has been
     * created yet.
     */
    public final void dismiss() {
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    public final void showLoading(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            LoadingAction loadingAction = new LoadingAction(this, 0);
            DelayedTask delayedTask = this.timeoutTask;
            if (delayedTask != null) {
                // A TimerTask cannot be scheduled twice, so the old task is cancelled and a new
                // one is built. Each call restarts the countdown and leaves at most one timeout
                // pending.
                delayedTask.cancel();
            }
            // Dismiss automatically after ten minutes
            this.timeoutTask = new DelayedTask(loadingAction);
            this.timer.schedule(this.timeoutTask, 600000L);
            return;
        }
        this.dialog = new LoadingDialog(activity);
        LoadingDialog newDialog = this.dialog;
        newDialog.setOwnerActivity(activity);
        LoadingDialog shownDialog = this.dialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
        LoadingAction restartAction = new LoadingAction(this, 1);
        DelayedTask previousTask = this.timeoutTask;
        if (previousTask != null) {
            previousTask.cancel();
        }
        this.timeoutTask = new DelayedTask(restartAction);
        // Uses the same 600000 ms delay as the re-arm path above.
        this.timer.schedule(this.timeoutTask, 600000L);
    }

    /** showLoading. */
    public final void show(Activity activity) {
        showLoading(activity);
    }

    public final void start(Activity activity) {
        showLoading(activity);
    }
}
