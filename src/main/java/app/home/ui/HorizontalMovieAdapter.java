/*
 * Binds Movie items into a horizontal grid through the shared movie binding and sets a KeyHandler
 * of kind 0 on each bind; the grid passed in goes to the base adapter.
 */
package app.home.ui;

import androidx.leanback.widget.HorizontalGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.Movie;

import keys.KeyHandler;
import movielist.BaseMovieAdapter;

/**
 * 常规MovieAdapter
 */
public final class HorizontalMovieAdapter extends BaseMovieAdapter {

    public HorizontalMovieAdapter(HorizontalGridView movieRv) {
        super(movieRv);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Movie movie = (Movie) item;
        super.bindMovie(holder, movie);
        this.setOnKeyListener(new KeyHandler(0));
    }
}
