/*
 * IdentityTransformation is a resource transformer that leaves every loaded resource as it is and
 * adds nothing to the disk cache key, so it can stand wherever a transformer is required.
 */
package app.image;

import cache.LoadedResource;

import com.bumptech.glide.h_2;

import data.decode.ResourceTransformer;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformer {
    /**
     * This is the shared instance. The class holds no state, so one object serves all callers.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final LoadedResource transform(h_2 context, LoadedResource resource, int width, int height) {
        // Identity transform — returns the same resource unchanged.
        return resource;
    }

    /**
     * Nothing is written to the digest, so applying this transformer leaves the computed cache key
     * unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
    }
}
