/*
 * SeriesEpisodeViewHolder looks up the thumbnail, title, progress bar and date views of an episode
 * card once, so SeriesEpisodePresenter can bind them directly.
 */
package app.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.google.heatvod.R;

public final class SeriesEpisodeViewHolder extends Presenter.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;
    public final ProgressBar progress;
    public final TextView date;

    /**
     * Each field is null if the layout lacks its id, and binding would then fail.
     */
    public SeriesEpisodeViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.iv_item_series_episode);
        this.title = view.findViewById(R.id.tv_item_series_episode);
        this.progress = view.findViewById(R.id.pb_item_series_episode);
        this.date = view.findViewById(R.id.tv_item_series_episode_date);
    }
}
