package app.cache;

import android.content.Context;

import common.PairHolder;

/**
 * A factory for a disk cache that is located in a directory specified in {@link Context
 * Context#getCacheDir()}
 */
public final class InternalDiskCacheFactory extends BaseDiskCacheFactory {
    /**
     * Creates a new cache factory for a cache of 250MBs in the
     * "image_manager_disk_cache" folder of the {@link Context Context#getCacheDir() cache directory}.
     *
     * @param context A {@link Context Context} object used for getting the application's
     *                cache directory.
     */
    public InternalDiskCacheFactory(Context context) {
        // BaseDiskCacheFactory reads first as the Context and second as the subfolder name under
        // getCacheDir().
        super(new PairHolder(17, context, "image_manager_disk_cache"));
    }
}
