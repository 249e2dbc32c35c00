package common;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus under the name the app's code uses: greenrobot's default EventBus.
 */
public final class AppEventBus {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
