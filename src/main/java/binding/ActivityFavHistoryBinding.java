/*
 * Holds the three views of the favourites and history layout as final fields, set once by the
 * subclass that locates them. The superclass gets no binding component and no observed fields.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

/** activity_fav_history: the title, the delete-all button and the grid. */
public abstract class ActivityFavHistoryBinding extends ViewDataBinding {
    public final VerticalGridView gridView;
    public final TextView deleteAllText;
    public final TextView titleText;

    public ActivityFavHistoryBinding(View root, VerticalGridView gridView, TextView deleteAllText, TextView titleText) {
        super((Object) null, root, 0);
        this.gridView = gridView;
        this.deleteAllText = deleteAllText;
        this.titleText = titleText;
    }
}
