package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus under the name ItemKeyListener uses: greenrobot's default EventBus.
 */
public final class Events {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
