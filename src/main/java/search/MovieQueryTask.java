package search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;

import data.MediaRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A query run on the search lane (search.SearchLane) whose result goes to a handler as a
 * Message with the Bundle ParcelableArrayList "load_datas": mode 8, the related titles of a category
 * (what 8); mode 9, the movies whose title or cast holds the query text (what 9).
 */
public final class MovieQueryTask implements Runnable {
    public final Object handler;
    public final Object arg;
    public final int mode;

    public MovieQueryTask(Object handler, Object arg, int mode) {
        this.handler = handler;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ArrayList<Movie> result = new ArrayList<>();
        MediaRepository repository = MediaRepository.getInstance();
        if (mode == 8) {
            // A title with no genre has no category: it has no related titles either.
            if (arg != null) {
                result.addAll(repository.getRecommendations((VodCategory) arg));
            }
        } else {
            String query = (String) arg;
            HashSet<String> seen = new HashSet<>();
            List<Movie> byTitle = repository.searchByTitle(query);
            List<Movie> byCast = repository.searchByCast(query);
            for (List<Movie> list : List.of(byTitle, byCast)) {
                for (Movie movie : list) {
                    if (seen.add(movie.getContentId())) {
                        result.add(movie);
                    }
                }
            }
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        Message message = Message.obtain();
        message.what = mode;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("load_datas", result);
        message.setData(bundle);
        ((Handler) handler).sendMessage(message);
    }
}
