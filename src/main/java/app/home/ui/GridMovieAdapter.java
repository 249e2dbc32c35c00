/*
 * Binds Movie items for the per-date grids that HistoryAdapter builds, using the shared movie
 * binding and setting a KeyHandler of kind 1 on each bind.
 */
package app.home.ui;

import androidx.leanback.widget.BaseGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.Movie;

import keys.KeyHandler;
import movielist.BaseMovieAdapter;

public final class GridMovieAdapter extends BaseMovieAdapter {

    public GridMovieAdapter(BaseGridView movieRv) {
        super(movieRv);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Movie movie = (Movie) item;
        super.bindMovie(holder, movie);
        this.setOnKeyListener(new KeyHandler(1));
    }

}
