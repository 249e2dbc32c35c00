package app.cache;

/** FrequencyLimitConfig under the name MainActivity, LoginActivity and VodActivity use. */
public final class LimiterBuilder extends FrequencyLimitConfig {
}
