package app.cache;

import app.player.FrequencyLimiter;

/**
 * Settings of a FrequencyLimiter (also named LimiterBuilder and LimiterConfig by its callers):
 * mode 0 = at most maxCount calls within the window, mode 1 = a minimum gap between two calls.
 * Callers name the window windowMillis, intervalMs or period.
 */
public class FrequencyLimitConfig {
    public int mode;
    public int maxCount = 1;
    public long windowMillis;
    public long intervalMs;
    public long period;

    public final long window() {
        return Math.max(windowMillis, Math.max(intervalMs, period));
    }

    public final FrequencyLimiter build() {
        return new FrequencyLimiter(this);
    }
}
