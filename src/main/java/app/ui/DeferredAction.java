package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.heatvod.R;

/**
 * A Runnable whose int picks the body. 7 runs the startup update check
 * (SplashActivity step 4, on the task executor); 5 gives the search keyboard its first focus; 6
 * keeps the focus in a history row after a removal;
 * 9 focuses the posted view.
 */
public final class DeferredAction implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 6:
                // target is a history row's HistoryViewHolder: its grid keeps the focus after a removal
                ((RecyclerView.ViewHolder) target).itemView.findViewById(R.id.his_movie_gh).requestFocus();
                return;
            case 7:
                // target is a util.SplashChecker
                ((Runnable) target).run();
                return;
            case 5:
                // target is the VodSearchActivity: its key grid
                ((Activity) target).findViewById(R.id.rv_activity_vod_search_key).requestFocus();
                return;
            case 9:
                ((View) target).requestFocus();
                return;
            default:
        }
    }
}
