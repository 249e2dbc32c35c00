/*
 * Handles two kinds of clicks on the detail screen. A click in a BaseQuickAdapter list passes its
 * position to DetailActivity.selectMovie. A click on a leanback row card starts PlayActivity for
 * the chosen episode, reading the activity's rowsAdapter and movie and writing its selectedIndex.
 */
package app.detail;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cybenix.DetailActivity;
import com.cybenix.PlayActivity;
import com.cybenix.bean.Episode;
import com.cybenix.bean.Movie;

import java.util.ArrayList;

public final class DetailItemClickListener implements OnItemClickListener, BaseOnItemViewClickedListener {
    public final DetailActivity activity;

    public DetailItemClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DetailActivity.selectMovie(this.activity, position);
    }

    /**
     * An episode card of a season row: PlayActivity gets the series as "load_datas" carrying the
     * episode's content id and saved position, and the row's episodes in row order ("episodeList",
     * "episodeTitleList", "episodeIndex"). The row is remembered for refreshProgress.
     */
    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // Clicks on anything but a JSONObject card inside a ListRow do nothing.
        if (!(item instanceof JSONObject) || !(row instanceof ListRow)) {
            return;
        }
        // The row's adapter must be an ArrayObjectAdapter holding only JSONObject items, or a cast
        // below throws ClassCastException.
        ArrayObjectAdapter episodes = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
        ArrayList<String> episodeList = new ArrayList<>();
        ArrayList<String> episodeTitleList = new ArrayList<>();
        for (int i = 0; i < episodes.size(); i++) {
            JSONObject episode = (JSONObject) episodes.get(i);
            String titleShort = episode.getString("titleShort");
            episodeList.add(episode.getString("contentId"));
            // A missing or empty titleShort falls back to the index, so index 3 gives "Episode 3".
            episodeTitleList.add(titleShort == null || titleShort.isEmpty() ? "Episode " + episode.getString("index") : titleShort);
        }
        // This is the card's position in row order, so it also indexes both lists built above.
        int episodeIndex = episodes.indexOf(item);
        activity.selectedIndex = activity.rowsAdapter.indexOf(row);

        // Writing activity.movie to a Parcel and reading it back from position 0 makes a separate
        // Movie, so the changes below leave activity.movie untouched.
        Parcel parcel = Parcel.obtain();
        activity.movie.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Movie movie = new Movie(parcel);
        parcel.recycle();
        movie.setContentId(episodeList.get(episodeIndex));
        Episode saved = (Episode) ((JSONObject) item).get("episode");
        // Without a saved Episode, playback starts at 0 and the duration keeps the value copied
        // from activity.movie.
        movie.setPlayPosition(saved == null ? 0L : saved.position);
        if (saved != null) {
            movie.setDuration(String.valueOf(saved.duration));
        }
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("load_datas", movie);
        intent.putStringArrayListExtra("episodeList", episodeList);
        intent.putStringArrayListExtra("episodeTitleList", episodeTitleList);
        intent.putExtra("episodeIndex", episodeIndex);
        activity.startActivity(intent);
    }
}
