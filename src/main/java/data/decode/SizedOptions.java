/*
 * Extends Sized with a size lookup that depends on given Options.
 */
package data.decode;

public interface SizedOptions extends Sized {
  int getSize(Options options);
}
