package listeners;

import android.view.View;

/**
 * Told when a list item gains or loses focus.
 */
public interface OnItemFocusChangeListener {
    void onItemFocusChange(int position, View view, boolean hasFocus);
}
