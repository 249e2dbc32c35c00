/*
 * Binds Movie items into the vertical movie grid and passes a new MovieKeyListener to the base
 * adapter on each bind. That listener uses preloadListener to load the next page and
 * keyInterceptor for D-pad handling, so both must be MainFragmentCallback instances when set.
 */
package app.home.ui;

import androidx.leanback.widget.VerticalGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.Movie;

import listeners.DpadKeyListener;
import movielist.BaseMovieAdapter;

public final class MovieAdapter extends BaseMovieAdapter {
    public PreloadListener preloadListener;
    public DpadKeyListener keyInterceptor;

    public MovieAdapter(VerticalGridView movieRv) {
        super(movieRv);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Movie movie = (Movie) item;
        super.bindMovie(holder, movie);
        this.setOnKeyListener(new MovieKeyListener(this, holder));
    }

    public void setOnPreloadListener(PreloadListener listener) {
        this.preloadListener = listener;
    }

}
