/*
 * Wraps a LoadingAction as a TimerTask so that a java.util.Timer can invoke it on the timer's
 * background thread once the delay ends.
 */
package app.loading;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

public final class DelayedTask extends TimerTask {
    public final Function0<Object> action;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.action.invoke();
    }

    public DelayedTask(LoadingAction loadingAction) {
        this.action = loadingAction;
    }
}
