/*
 * Serves three roles through the shared fields entry, written and cache, chosen by constructor:
 * two 16-float arrays with a timed queue, a network monitor over a connectivity supplier and
 * listener, or the editor of one disk cache entry. Each method casts the fields to what its own
 * role's constructor stored, so calling a method of another role throws ClassCastException.
 */
package app.disk;

import android.net.ConnectivityManager;
import android.util.Log;

import app.common.ConnectivitySupplier;
import app.media.DefaultNetworkCallback;
import app.media.NetworkListener;
import app.media.NetworkMonitor;
import app.util.ValueSupplier;

import com.google.android.exoplayer2.util.GlUtil;
import com.google.android.exoplayer2.util.TimedValueQueue;

import java.io.File;
import java.io.IOException;

public final class Editor implements NetworkMonitor {
    public boolean connected;
    public final Object entry;
    public final Object written;
    public final Object cache;

    public Editor() {
        this.entry = new float[16];
        this.written = new float[16];
        this.cache = new TimedValueQueue();
    }

    public Editor(ConnectivitySupplier tracker, NetworkListener callback) {
        this.cache = new DefaultNetworkCallback(this);
        this.written = tracker;
        this.entry = callback;
    }

    public Editor(DiskLruCache cache, Entry entry) {
        this.cache = cache;
        this.entry = entry;
        // A readable entry gets no written flags, leaving written null; getDirtyFile checks
        // readable before using it.
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    public static void setOrientation(float[] rotationMatrix, float[] gravityVector) {
        GlUtil.setToIdentity(rotationMatrix);
        // Reads indexes 10 and 8 of the second array and writes the normalized pair into indexes
        // 0, 2, 8 and 10 of an identity: 3 and 4 give length 5, cos 0.6 and sin 0.8, while two
        // zeros give NaN.
        float cos = gravityVector[10];
        float sin = gravityVector[8];
        float hypot = (float) Math.sqrt(sin * sin + cos * cos);
        float cos2 = cos / hypot;
        rotationMatrix[0] = cos2;
        float sin2 = sin / hypot;
        rotationMatrix[2] = sin2;
        rotationMatrix[8] = -sin2;
        rotationMatrix[10] = cos2;
    }

    // --- NetworkMonitor ---

    @Override
    public final boolean register() {
        ValueSupplier tracker = (ValueSupplier) this.written;
        // Connected is set from the active network before registering, so it holds its value even
        // when registration then fails.
        this.connected = ((ConnectivityManager) tracker.get()).getActiveNetwork() != null;
        try {
            ((ConnectivityManager) tracker.get()).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this.cache);
            return true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    @Override
    public final void unregister() {
        ((ConnectivityManager) ((ValueSupplier) this.written).get()).unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this.cache);
    }

    // --- DiskLruCache editing ---

    public final File getDirtyFile() {
        synchronized ((DiskLruCache) this.cache) {
            Entry entry = (Entry) this.entry;
            // Only the entry's current editor may obtain its file.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.written)[0] = true;
            }
            File file = entry.dirtyFiles[0];
            DiskLruCache cache = (DiskLruCache) this.cache;
            // The directory is created so the caller can open value 0's dirty file for writing.
            cache.directory.mkdirs();
            return file;
        }
    }

    public final void commit() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) this.cache, this, false);
    }
}
