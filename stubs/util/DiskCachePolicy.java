package util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** A Glide DiskCacheStrategy under the name DetailLoader uses (constants in DiskCachePolicies). */
public final class DiskCachePolicy {
    public final DiskCacheStrategy strategy;

    public DiskCachePolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
