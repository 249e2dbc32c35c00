/*
 * Callback for a key event on an item, given its position, key code, event and view.
 */
package ui.screens;

import android.view.KeyEvent;
import android.view.View;

public interface ItemKeyListener {

    boolean onKey(int position, int keyCode, KeyEvent event, View view);
}
