/*
 * Callback that writes a key's bytes and its value into a MessageDigest.
 */
package data.decode;

import java.security.MessageDigest;

public interface KeyUpdater {
  void update(byte[] bytes, Object value, MessageDigest digest);
}
