package loader;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import data.MediaRepository;
import handler.FragmentHandler;

/**
 * Runs the home grid's loads one at a time off the main thread. pendingTask is the latest submitted load; a new load cancels it first.
 */
public final class FilterLoader {
    public static FilterLoader instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future pendingTask;

    public static synchronized FilterLoader getInstance() {
        if (instance == null) {
            instance = new FilterLoader();
        }
        return instance;
    }

    /** Queries the movie box with the year, type and sort picks; the handler gets the list as what -1. */
    public void loadFiltered(FragmentHandler handler, String[] filters) {
        String[] params = Arrays.copyOf(filters, filters.length);
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        pendingTask = executor.submit(() -> handler.obtainMessage(-1, MediaRepository.getInstance().queryMovies(params)).sendToTarget());
    }
}
