package loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import search.SearchLane;

/**
 * The search lane (search.SearchLane) as DetailActivity submits to it: the same single thread,
 * and the related-titles task last submitted there.
 */
public final class AsyncLoader {
    public static AsyncLoader instance;
    public final ExecutorService executor = SearchLane.getInstance().executor;
    public Future future;

    public static synchronized AsyncLoader getInstance() {
        if (instance == null) {
            instance = new AsyncLoader();
        }
        return instance;
    }
}
