package listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * An item-key listener whose int picks the body; the object is its screen.
 * Kind 2 is MainFragment's category column (1 FavHistoryActivity's grid, 0 DetailActivity's rows).
 */
public final class PassThroughItemKeyListener implements OnItemKeyListener {
    public final int kind;
    public final Object target;

    public PassThroughItemKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemKey(int position, int keyCode, KeyEvent event, View view) {
        // No kind consumes or redirects a key: the grid's own focus search moves between items.
    }
}
