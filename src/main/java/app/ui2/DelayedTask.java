package app.ui2;

import java.util.TimerTask;

import functions.Action;

public final class DelayedTask extends TimerTask {
    public final Action action;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // Runs on the Timer's own background thread, not on the main thread.
        this.action.invoke();
    }

    public DelayedTask(LoadingAction loadingAction) {
        this.action = loadingAction;
    }
}
