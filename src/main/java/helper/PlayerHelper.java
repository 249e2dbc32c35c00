package helper;

import android.os.Handler;

import java.util.Locale;

/**
 * Sends the player screen's show (11) and hide (12) messages and formats play times.
 */
public final class PlayerHelper {
    /** The controls and the menu hide themselves this long after they were last shown or used. */
    public static final long HIDE_DELAY_MS = 5000L;

    /** Keeps nothing: every message names its handler. */
    public void register(Handler handler) {
    }

    public void removeMessage(int what, Handler handler) {
        handler.removeMessages(what);
    }

    public void sendMessage(int what, Handler handler) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    /** Arms (or re-arms) message 12, which closes the menu after a while. */
    public static void notifyHandler(Handler handler) {
        handler.removeMessages(12);
        handler.sendEmptyMessageDelayed(12, HIDE_DELAY_MS);
    }

    /** 95000 gives "01:35"; an hour or more gives "1:02:03". Null or negative gives "00:00". */
    public static String formatTime(Long millis) {
        long total = millis == null || millis < 0 ? 0 : millis / 1000;
        long hours = total / 3600;
        long minutes = total / 60 % 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
