/*
 * Contract for writing an entry under a CacheKey through a CacheWriter, and for finding the file
 * stored for a key.
 */
package app.cache;

import engine.CacheWriter;
import keys.CacheKey;

import java.io.File;

public interface FileCache {
    public void put(CacheKey key, CacheWriter writer);

    File getCacheFile(CacheKey key);
}
