package listener;

import android.view.View;

/**
 * Told when a category row gains or loses focus (CategoryAdapter's listener).
 */
public interface ItemFocusListener {
    void onItemFocusChanged(int position, View view, boolean hasFocus);
}
