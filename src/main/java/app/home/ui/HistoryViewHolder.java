/*
 * Holds the two views of one date row in the history list: the title text that shows Today or
 * Earlier and the horizontal grid of that day's movies, both looked up once when the row view is
 * created.
 */
package app.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.heatvod.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final HorizontalGridView movieGrid;

    public HistoryViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.his_title_text_v);
        this.movieGrid = (HorizontalGridView) view.findViewById(R.id.his_movie_gh);
    }
}
