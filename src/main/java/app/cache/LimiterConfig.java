package app.cache;

/** FrequencyLimitConfig under the name FeedbackAdapter uses. */
public final class LimiterConfig extends FrequencyLimitConfig {
}
