package search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The one background lane for the search and related-titles queries (loader.AsyncLoader shares
 * it): a single thread, and the task last submitted, which a new submission cancels.
 */
public final class SearchLane {
    public static SearchLane instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future pendingTask;

    public static synchronized SearchLane getInstance() {
        if (instance == null) {
            instance = new SearchLane();
        }
        return instance;
    }
}
