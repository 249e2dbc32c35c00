/*
 * An LRU cache with two modes, fixed by the constructor. The size constructor makes type 0: each
 * CachedResource weighs its own size, and evicted resources go to the owning ResourceEngine's
 * recycler. The ScreenInfo constructor makes type 1: each entry weighs 1, so the cache holds 500
 * entries, and evicted ModelCacheKey keys return to their shared pool. trimMemory shrinks either
 * mode according to the level it is given.
 */
package app.cache;

import engine.CachedResource;
import engine.ResourceEngine;
import engine.ScreenInfo;

import model.ModelCacheKey;

import util.SizedLruCache;

import java.util.ArrayDeque;

public final class ResourceLruCache extends SizedLruCache {
    public final int type;
    /**
     * In type 0 this is set from outside to the ResourceEngine that recycles evictions; while it
     * is null, evicted resources are not recycled. In type 1 it is the ScreenInfo given to the
     * constructor.
     */
    public Object owner;

    /**
     * Type 0 caches CachedResource entries, each counting its own size, so maxSize is a total size
     * budget rather than an entry count.
     */
    public ResourceLruCache(long maxSize) {
        super(maxSize);
        this.type = 0;
    }

    @Override
    public final int getSize(Object value) {
        switch (this.type) {
            case 0:
                CachedResource resource = (CachedResource) value;
                if (resource != null) {
                    return resource.getSize();
                }
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        switch (this.type) {
            case 0:
                CachedResource evicted = (CachedResource) value;
                RemovalListener listener = (RemovalListener) this.owner;
                if (listener != null && evicted != null) {
                    ((ResourceEngine) listener).recycler.recycle(evicted, true);
                }
                return;
            default:
                ModelCacheKey evictedKey = (ModelCacheKey) key;
                ArrayDeque arrayDeque = ModelCacheKey.pool;
                synchronized (arrayDeque) {
                    arrayDeque.offer(evictedKey);
                }
                return;
        }
    }

    public final void trimMemory(int level) {
        // Level 40 or above empties the cache. Levels 20 to 39, and level 15, trim the contents to
        // half the budget, so a 100 MB budget trims to 50 MB. Any other level leaves the cache
        // unchanged.
        if (level >= 40) {
            trimToSize(0);
        } else if (level >= 20 || level == 15) {
            long currentMax;
            synchronized (this) {
                currentMax = this.maxSize;
            }
            trimToSize(currentMax / 2);
        }
    }

    public ResourceLruCache(ScreenInfo screenInfo) {
        super(500);
        this.type = 1;
        this.owner = screenInfo;
    }
}
