package app.cache;

import engine.CachedResource;
import engine.ResourceEngine;
import engine.ScreenInfo;

import model.ModelCacheKey;

import util.SizedLruCache;

import java.util.ArrayDeque;

public final class ResourceLruCache extends SizedLruCache {
    public final int type;
    public Object owner;

    /**
     * Type 0 caches CachedResource entries, each counting its own size, so j is a total size
     * budget rather than an entry count.
     */
    public ResourceLruCache(long j) {
        super(j);
        this.type = 0;
    }

    @Override
    public final int getSize(Object obj) {
        switch (this.type) {
            case 0:
                CachedResource resource = (CachedResource) obj;
                if (resource != null) {
                    return resource.getSize();
                }
                // A null value still counts as 1.
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                CachedResource evicted = (CachedResource) obj2;
                // Evicted resources go back to the engine's recycler only after a listener has
                // been stored in owner.
                RemovalListener listener = (RemovalListener) this.owner;
                if (listener != null && evicted != null) {
                    ((ResourceEngine) listener).recycler.recycle(evicted, true);
                }
                return;
            default:
                // Type 1 returns evicted keys to the shared ModelCacheKey pool, locking on the
                // pool for each offer.
                ModelCacheKey key = (ModelCacheKey) obj;
                ArrayDeque arrayDeque = ModelCacheKey.pool;
                synchronized (arrayDeque) {
                    arrayDeque.offer(key);
                }
                return;
        }
    }

    /**
     * Level 40 and above empties the cache. Levels 20 and up, or exactly 15, halve it: a 100 MB
     * maximum trims to 50 MB. Lower levels keep everything.
     */
    public final void trimMemory(int n) {
        if (n >= 40) {
            trimToSize(0);
        } else if (n >= 20 || n == 15) {
            long l;
            synchronized (this) {
                l = this.maxSize;
            }
            trimToSize(l / 2);
        }
    }

    /**
     * Every entry counts as 1 here, so 500 is an entry count, not bytes.
     */
    public ResourceLruCache(ScreenInfo screenInfo) {
        super(500);
        this.type = 1;
        this.owner = screenInfo;
    }
}
