package data.decode;

import util.ArgChecks;

import android.text.TextUtils;

import app.vod.AppHelper;

/** A named key with a default value that can write itself into a digest through its updater. */
public final class Option {
  public static final AppHelper EMPTY_UPDATER = new AppHelper();

  /**
   * Cached encoding of key. It is volatile so other threads see it, and recomputing it yields the
   * same bytes.
   */
  public volatile byte[] keyBytes;
  public final String key;
  public final Object value;
  public final KeyUpdater updater;

  public Option(String key, Object value, KeyUpdater updater) {
    // The key alone defines equals and hashCode, so it must be non-empty.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /** Creates a new option with the given cache key, default value and the default updater. */
  public static Option of(String key, Object defaultValue) {
    return new Option(key, defaultValue, EMPTY_UPDATER);
  }

  @Override
  public String toString() {
    return ArgChecks.buildMessage(new StringBuilder("Option{key='"), key, "'}");
  }

  @Override
  public boolean equals(Object o) {
    // Value and updater are ignored, so options with the same key are the same option.
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
