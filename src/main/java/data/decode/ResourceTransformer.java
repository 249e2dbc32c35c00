package data.decode;

import a2.h0_2;

/** Transforms a resource to a target width and height. */
public interface ResourceTransformer extends Key {
  /**
   * Takes a resource and target width and height, returning the transformed resource.
   */
  h0_2 transform(com.bumptech.glide.h_2 context, h0_2 resource, int width, int height);
}
