package app.cache;

import app.player.FrequencyLimiter;

/**
 * Settings of a FrequencyLimiter (LimiterBuilder and LimiterConfig are the same settings):
 * mode 0 = at most maxCount calls within the window, mode 1 = a minimum gap between two calls.
 * The window is the largest of windowMillis, intervalMs and period (a caller sets one).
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
