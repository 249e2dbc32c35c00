package data.decode;

import a2.h0_2;

import java.io.IOException;

/** Decodes a source into a resource of the given size. */
public interface ResourceDecoder {

  /**
   * Reports whether this decoder can decode the source with these options.
   */
  boolean handles(Object source, Options options) throws IOException;


  h0_2 decode(Object source, int width, int height, Options options)
      throws IOException;
}
