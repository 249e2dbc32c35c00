package app.cache;

/** A FrequencyLimitConfig: the feedback list's limiter settings. */
public final class LimiterConfig extends FrequencyLimitConfig {
}
