/*
 * When the pool rejects a task, runs it on the submitting thread. If the pool is shut down, the
 * task is dropped silently.
 */
package app.player;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RunIfNotShutdownPolicy implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        if (!executor.isShutdown()) {
            runnable.run();
        }
    }
}
