/*
 * Holds one cache key's state: for each of the cache's valueCount values a length, a clean file
 * and a temporary file in cache.directory, plus the readable flag and current editor that Editor
 * consults.
 */
package app.disk;

import java.io.File;

public final class Entry {
    public boolean readable;
    public final DiskLruCache cache;
    public Editor currentEditor;
    public long sequenceNumber;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public Entry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder fileName = new StringBuilder(key);
        fileName.append('.');
        int truncateTo = fileName.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileName.append(i);
            this.cleanFiles[i] = new File(cache.directory, fileName.toString());
            fileName.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, fileName.toString());
            // Resets the builder to "key." each pass; key abc with two values yields abc.0,
            // abc.0.tmp, abc.1 and abc.1.tmp.
            fileName.setLength(truncateTo);
        }
    }

    public final String getLengths() {
        StringBuilder result = new StringBuilder();
        for (long length : this.lengths) {
            // Each length is preceded by a space, so {12, 0} gives " 12 0" and no values give an
            // empty string.
            result.append(' ').append(length);
        }
        return result.toString();
    }
}
