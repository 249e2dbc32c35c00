package app.cancel;

// Lets one thread signal cancellation to a listener set from another thread.
public final class CancelSignal {
    // A listener to receive a notification when cancel is called.
    public OnCancelListener listener;
    // True if cancel has been called on this instance.
    public boolean cancelled;
    // True while cancel is notifying the listener.
    public boolean cancelling;

    // Cancels and notifies the listener, if one is set. Does nothing when already cancelled.
    public final void cancel() {
        OnCancelListener actionToRun;
        synchronized (this) {
            if (cancelled) {
                return; // Already cancelled.
            }
            // cancelling is set under the lock, so setOnCancelListener waits for this notification
            // to finish before swapping the listener.
            cancelled = cancelling = true;
            actionToRun = listener;
        }
        // The listener runs outside the lock, so it may call back into this object. The finally
        // block clears cancelling even if it throws, or waiters would block forever.
        try {
            if (actionToRun != null) {
                actionToRun.onCancel();
            }
        } finally {
            synchronized (this) {
                cancelling = false;
                notifyAll();
            }
        }
    }

    // Waits until a running notification has finished; a new listener is notified at once
    // if cancel has already been called.
    public void setOnCancelListener(OnCancelListener newListener) {
        synchronized (this) {
            // Interrupts are ignored and waiting resumes.
            while (cancelling) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same listener again never notifies it twice.
            if (listener == newListener) {
                return;
            }
            listener = newListener;
            if (!cancelled || newListener == null) {
                return;
            }
        }
        // Runs outside the lock on the calling thread.
        newListener.onCancel();
    }
}
