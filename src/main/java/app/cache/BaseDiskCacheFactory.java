/*
 * Creates a disk cache under the app cache directory. The pair holds the Context first and an
 * optional subdirectory name second, and createDiskCache resolves that directory, creates it if
 * needed and wraps it with a fixed byte budget.
 */
package app.cache;

import android.content.Context;

import app.disk.DiskCacheWrapper;

import common.PairHolder;

import java.io.File;

/**
 * @see InternalDiskCacheFactory
 */
public abstract class BaseDiskCacheFactory {
    public final PairHolder config;
    public final long maxSize;

    public BaseDiskCacheFactory(PairHolder config) {
        // 250 MB
        this.maxSize = 250 * 1024 * 1024;
        this.config = config;
    }

    public final DiskCacheWrapper createDiskCache() {
        PairHolder config = this.config;
        File cacheDir = ((Context) config.first).getCacheDir();
        if (cacheDir == null) {
            cacheDir = null;
        } else if ((String) config.second != null) {
            cacheDir = new File(cacheDir, (String) config.second);
        }

        // Null here only when the Context reports no cache directory. An existing directory is
        // reused; otherwise mkdirs must succeed, and a failure also yields null.
        if (cacheDir == null) {
            return null;
        } else if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return new DiskCacheWrapper(cacheDir, maxSize);
        }
        return null;
    }
}
