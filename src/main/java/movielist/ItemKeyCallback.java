package movielist;

import android.view.KeyEvent;
import android.view.View;

/**
 * Asked about every key on a movie card; true consumes the key.
 */
public interface ItemKeyCallback {
    boolean onKey(int position, int keyCode, KeyEvent event, View view);
}
