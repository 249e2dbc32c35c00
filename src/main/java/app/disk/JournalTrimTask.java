/*
 * Trims a DiskLruCache under its lock and, when the cache reports it is required, rebuilds the
 * journal and resets the redundant-operation count to zero; call always returns null.
 */
package app.disk;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class JournalTrimTask implements Callable {
    public final DiskLruCache cache;

    public JournalTrimTask(DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            DiskLruCache cache = this.cache;
            // only while the journal is open
            if (cache.journalWriter != null) {
                cache.trimToSize();
                if (this.cache.journalRebuildRequired()) {
                    DiskLruCache rebuilt = this.cache;
                    rebuilt.rebuildJournal();
                    // The count is reset only after rebuildJournal returns; if it throws, the
                    // count keeps its value.
                    rebuilt.redundantOpCount = 0;
                }
            }
            return null;
        }
    }
}
