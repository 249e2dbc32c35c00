/*
 * Shared pool for background tasks. Constructing a TaskExecutor builds a DatabaseThreadPool from
 * the static queue, thread factory and caller-runs policy. It stores the pool in the static
 * executor field, which execute and getExecutor use. AppExecutors builds one when it loads;
 * calling execute before then finds the field null.
 */
package app.player;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static DatabaseThreadPool executor;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 cores: 8 core threads, a queue of 8 and up to 32 threads. Task 17 adds a thread past
     * the core, and past 40 running-or-queued tasks the caller runs the task itself.
     */
    public static final int maxPoolSize = cpuCount * 4;

    // 创建一个阻塞任务队列
    public static final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue(cpuCount);

    // 创建一个线程工厂
    public static final MangoThreadFactory threadFactory = new MangoThreadFactory();

    /**
     * Each construction replaces the static executor; the previous pool is not shut down.
     */
    public TaskExecutor() {
        executor = new DatabaseThreadPool(this, cpuCount, maxPoolSize, TimeUnit.SECONDS, taskQueue, threadFactory, new RunIfNotShutdownPolicy());
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
