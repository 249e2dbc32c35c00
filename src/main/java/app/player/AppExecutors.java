/*
 * Loading this class creates the one TaskExecutor, which builds the shared pool.
 */
package app.player;

public abstract class AppExecutors {
    public static final TaskExecutor taskExecutor = new TaskExecutor();
}
