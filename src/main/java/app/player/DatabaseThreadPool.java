/*
 * ThreadPoolExecutor used by TaskExecutor, with a keep-alive fixed at 60 units. It records its
 * owner and a mode that the constructor sets to 0. Both overrides just hand work to the
 * superclass.
 */
package app.player;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DatabaseThreadPool extends ThreadPoolExecutor {

    public final int mode;
    public final TaskExecutor owner;

    public DatabaseThreadPool(TaskExecutor taskExecutor, int corePoolSize, int maximumPoolSize, TimeUnit timeUnit, LinkedBlockingQueue queue, MangoThreadFactory threadFactory, RunIfNotShutdownPolicy handler) {
        // TaskExecutor passes seconds, so threads above the core count end after a minute idle.
        // The handler runs only when both the queue and the maximum thread count are full.
        super(corePoolSize, maximumPoolSize, 60L, timeUnit, queue, threadFactory, handler);
        mode = 0;
        owner = taskExecutor;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        switch (mode) {
            case 0:
                super.afterExecute(r, t);
                break;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                super.execute(runnable);
                break;
            default:
                super.execute(runnable);
                break;
        }
    }

}
