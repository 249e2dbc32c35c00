package handler;

import android.os.Handler;
import android.os.Looper;

/** A screen's main-thread result handler, as MovieInfoDialog takes it (DetailActivity's is a MessageHandler). */
public class AppHandler extends Handler {
    public AppHandler() {
        super(Looper.getMainLooper());
    }
}
