package movielist;

import androidx.leanback.widget.BaseGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.Movie;

import ui.screens.MovieAdapter;

/**
 * The movie-card adapter the lists extend: ui.screens.MovieAdapter, whose convert(holder, movie)
 * the subclasses call as bindMovie.
 */
public abstract class BaseMovieAdapter extends MovieAdapter {

    public BaseMovieAdapter(BaseGridView movieRv) {
        super(movieRv);
    }

    public final void bindMovie(BaseViewHolder holder, Movie movie) {
        convert(holder, movie);
    }
}
