package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy constants under the name the presenters use. */
public final class CacheStrategy {
    public static final CacheStrategy DEFAULT = new CacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public final DiskCacheStrategy strategy;

    private CacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
