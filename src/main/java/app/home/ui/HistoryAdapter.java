package app.home.ui;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.heatvod.R;

import click.ItemClickListener;
import app.adapter.MovieItemDecoration;
import listeners.OnItemFocusChangeListener;
import listeners.OnItemKeyListener;
import ref.SelectedHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 按日期分组的历史记录
 */
public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * HistoryKeyListener notifies this on DOWN from the position it checks.
     */
    public OnItemKeyListener onItemKeyListener;
    public final RecyclerView recyclerView;
    /**
     * Each entry is a timestamp in seconds that identifies a date group. dateMovies maps that
     * value to the group's movies and is looked up with the int value.
     */
    public ArrayList hisArrayList;
    public ArrayMap dateMovies;
    /** The date groups and their movies as FavHistoryActivity fills them. */
    public ArrayList dayKeys = new ArrayList();
    public ArrayMap movieMap = new ArrayMap();

    public HistoryAdapter(VerticalGridView movieRv) {
        super();
        this.recyclerView = movieRv;
        this.hisArrayList = new ArrayList();
        this.dateMovies = new ArrayMap();
    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.onItemKeyListener = listener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        Object timestamp = this.dayKeys.get(index);
        // Narrowed to int seconds. The multiplication by 1000L below is done in long to avoid int
        // overflow; for example, 86400 becomes 86400000 ms.
        int ts = ((Number) timestamp).intValue();
        Locale locale = Locale.getDefault();
        // Both dates use the same formatter and the default time zone, so "Today" means the same
        // local calendar day, not the last 24 hours.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        long now = System.currentTimeMillis();
        String todayStr = dateFormat.format(new Date(now));
        String historyDateStr = dateFormat.format(new Date(ts * 1000L));
        Log.d("isToday", todayStr + "," + historyDateStr);
        boolean isToday = historyDateStr.equals(todayStr);
        if (isToday) {
            viewHolder.titleView.setText("Today");
        } else {
            viewHolder.titleView.setText("Earlier");
        }
        // Every bind builds a new holder and GridMovieAdapter for the recycled grid. The key and
        // click listeners share this holder, so they see the adapter now in use.
        SelectedHolder gridHolder = new SelectedHolder();
        HorizontalGridView recycledMovieHg = viewHolder.movieGrid;
        gridHolder.adapter = new GridMovieAdapter(recycledMovieHg);
        Context ctx = recyclerView.getContext();
        if (recycledMovieHg.getItemDecorationCount() == 0) {
            recycledMovieHg.addItemDecoration(new MovieItemDecoration(ctx));
        }
        recycledMovieHg.setAdapter((RecyclerView.Adapter) gridHolder.adapter);

        ((GridMovieAdapter) gridHolder.adapter).setNewData((List) this.movieMap.get(ts));
        ((GridMovieAdapter) gridHolder.adapter).setOnItemKeyListener(new HistoryKeyListener(gridHolder, viewHolder, this));
        ((GridMovieAdapter) gridHolder.adapter).setOnItemClickListener(new ItemClickListener(2, gridHolder));
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.his_movie_item, parent, false);
        HistoryViewHolder viewHolder = new HistoryViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // One row per date group.
        return this.dayKeys.size();
    }

}
