/*
 * A tap on a favourites card takes the adapter's item at that position as a Movie and starts
 * DetailActivity for it, with the movie's category looked up through MediaRepository and sent
 * alongside.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cybenix.DetailActivity;
import com.cybenix.bean.Movie;

import data.MediaRepository;

/** Kind 1: a card of the favourites grid opens DetailActivity for that movie. */
public final class ActivityItemClickListener implements OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ActivityItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The owner must be a Context and the adapter's items must be Movies; kind is never read,
        // so every instance acts the same.
        openDetail((Context) owner, (Movie) adapter.getItem(position));
    }

    /** DetailActivity with the movie ("load_datas") and its category ("load_datas_1"). */
    public static void openDetail(Context context, Movie movie) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("load_datas", movie);
        intent.putExtra("load_datas_1", MediaRepository.getInstance().findCategoryForMovie(movie));
        context.startActivity(intent);
    }
}
