package listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Told about every key on a list item (named listeners., app.listener.OnItemKeyListener and
 * focus.KeyHandler in the callers). It cannot consume the key.
 */
public interface OnItemKeyListener {
    void onItemKey(int position, int keyCode, KeyEvent event, View view);
}
