package util;

import app.player.TaskExecutor;

/** The app's task pool: execute hands the task to TaskExecutor. */
public final class ThreadPoolManager {
    public static final ThreadPoolManager instance = new ThreadPoolManager();

    public void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
