/*
 * Handles a click on a list item by taking the item at that position from the adapter kept in the
 * SelectedHolder, casting it to Movie and opening its detail screen from the clicked view's
 * context.
 */
package click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cybenix.bean.Movie;

import listener.ActivityItemClickListener;
import ref.SelectedHolder;

/** Kind 2: a movie card of a history row opens DetailActivity for that movie. */
public final class ItemClickListener implements OnItemClickListener {
    public final int kind;
    public final SelectedHolder holder;

    public ItemClickListener(int kind, SelectedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from holder.adapter, not from the adapter passed in, so position must
        // index that adapter's data. An item that is not a Movie fails the cast with
        // ClassCastException.
        Movie movie = (Movie) ((BaseQuickAdapter) holder.adapter).getItem(position);
        ActivityItemClickListener.openDetail(view.getContext(), movie);
    }
}
