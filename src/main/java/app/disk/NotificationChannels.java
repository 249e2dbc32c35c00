/*
 * Builds a default-importance notification channel with a fixed id and name, beside an empty
 * helper.
 */
package app.disk;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannels {

    public static void noOp() {
    }

    public static NotificationChannel createVodChannel() {
        // Only builds the channel; registering it is left to the caller.
        return new NotificationChannel("VodForegroundServiceChannel", "VOD Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
