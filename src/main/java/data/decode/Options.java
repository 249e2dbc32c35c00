package data.decode;

import java.security.MessageDigest;

/** A lightweight mapping typed keys to object values that can be used to pass through options. */
public final class Options implements Key {
  public final r2.c_2 values = new r2.c_2();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Feeds each set option's key bytes and value to that option's updater, in map index order.
    for (int i = 0; ; i++) {
      o.l_2 map = values;
      if (i >= map.l) {
        return;
      }
      Option option = (Option) map.h(i);
      Object value = values.l(i);
      KeyUpdater updater = option.updater;

      // Encodes the key once and keeps it on the option for later digests.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  /** Returns the set value if there is one, or the option's default value if not. */
  public Object getValue(Option option) {
    o.l_2 map = values;
    // containsKey decides, so an option explicitly set to null yields null, not its default.
    return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
  }


  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
