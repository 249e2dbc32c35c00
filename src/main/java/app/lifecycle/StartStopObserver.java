/*
 * Keeps the started flag of a StartStopOwner in step with lifecycle events: ON_START sets it to
 * true, ON_STOP sets it to false, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Marks the owner as started between ON_START and ON_STOP.
public final class StartStopObserver implements LifecycleEventObserver {
    /**
     * Shared with whoever reads started; this observer only ever writes that flag.
     */
    public final StartStopOwner owner;

    public StartStopObserver(StartStopOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StartStopOwner startStopOwner = owner;
        if (event == Lifecycle.Event.ON_START) {
            startStopOwner.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            startStopOwner.started = false;
        }
    }
}
