package androidx.leanback.widget;

import android.view.KeyEvent;

/**
 * Stand-in: leanback's BaseGridView.OnKeyInterceptListener under its shrunk name; a(event) is
 * onInterceptKeyEvent.
 */
public interface g_2 extends BaseGridView.OnKeyInterceptListener {
    boolean a(KeyEvent event);

    @Override
    default boolean onInterceptKeyEvent(KeyEvent event) {
        return a(event);
    }
}
