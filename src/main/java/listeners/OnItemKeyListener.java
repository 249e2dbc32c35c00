package listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Told about every key on a list item. It cannot consume the key.
 */
public interface OnItemKeyListener {
    void onItemKey(int position, int keyCode, KeyEvent event, View view);
}
