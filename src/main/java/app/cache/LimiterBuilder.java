package app.cache;

import app.player.FrequencyLimiter;

/**
 * Settings of a FrequencyLimiter (the callers also name it LimiterConfig and FrequencyLimitConfig):
 * mode 0 passes when maxCount calls fall within intervalMs, mode 1 when intervalMs has passed since
 * the previous call. Mode 1 is the default, as the feedback list's one-per-period throttle assumes.
 */
public final class LimiterBuilder {
    public int mode = 1;
    public int maxCount = 1;
    public long intervalMs;

    public FrequencyLimiter build() {
        return new FrequencyLimiter(this);
    }
}
