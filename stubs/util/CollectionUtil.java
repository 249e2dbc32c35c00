package util;

import java.util.concurrent.TimeUnit;

/**
 * OkHttp's duration check as the shrinker named it: a duration in ms.
 */
public final class CollectionUtil {
    public static int toMillis(long duration, TimeUnit unit) {
        return (int) unit.toMillis(duration);
    }
}
