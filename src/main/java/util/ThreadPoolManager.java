package util;

import app.player.TaskExecutor;

/** PlayActivity's name for the app's task pool: execute hands the task to TaskExecutor. */
public final class ThreadPoolManager {
    public static final ThreadPoolManager instance = new ThreadPoolManager();

    public void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }
}
