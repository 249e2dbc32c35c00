package app.cache;

/** A FrequencyLimitConfig: the limiter settings of the home, login and VOD screens. */
public final class LimiterBuilder extends FrequencyLimitConfig {
}
