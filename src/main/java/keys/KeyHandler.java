package keys;

import android.view.KeyEvent;
import android.view.View;

import movielist.ItemKeyCallback;

/**
 * The key callback of the related-titles row (kind 0) and of the favourites and history grids
 * (kind 1): it consumes no key, so focus moves the default way.
 */
public final class KeyHandler implements ItemKeyCallback {
    public final int kind;

    public KeyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(int position, int keyCode, KeyEvent event, View view) {
        return false;
    }
}
