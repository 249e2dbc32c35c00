package util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy constants under the name DetailLoader uses. */
public final class DiskCachePolicies {
    public static final DiskCachePolicy DEFAULT_POLICY = new DiskCachePolicy(DiskCacheStrategy.AUTOMATIC);
}
