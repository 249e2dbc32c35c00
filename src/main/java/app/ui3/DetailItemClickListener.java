package app.ui3;

import android.view.View;

import app.adapter.RecyclerAdapterBase;
import app.listener.OnItemClickListener;

import com.cybenix.DetailActivity;

public final class DetailItemClickListener implements OnItemClickListener, androidx.leanback.widget.k_2 {
    public final DetailActivity activity;

    public DetailItemClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onItemClick(RecyclerAdapterBase recyclerAdapterBase, View view, int selectState) {
        DetailActivity.selectMovie(this.activity, selectState);
    }
}
