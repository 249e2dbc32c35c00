package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import app.ui.MainFragment;

/**
 * Main-thread handler that takes loaded lists back to a screen. Kind 3 serves MainFragment: a message's what is the page index (its obj
 * the movies); page 0 and filter results (what -1) replace the grid, later pages are appended.
 */
public class FragmentHandler extends Handler {
    public final int kind;
    public Object target;

    public FragmentHandler(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 3 && target != null) {
            MainFragment fragment = (MainFragment) target;
            if (fragment.movieAdapter == null) {
                return;
            }
            List movies = (List) msg.obj;
            if (msg.what > 0) {
                fragment.movieAdapter.addData(movies);
            } else {
                fragment.movieAdapter.setList(movies);
            }
        }
    }
}
