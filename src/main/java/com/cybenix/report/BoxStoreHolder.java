package com.cybenix.report;

import io.objectbox.BoxStore;

/**
 * Holder of the app's one ObjectBox store. CrashApplication.onCreate sets it.
 */
public final class BoxStoreHolder {
    public static BoxStore store;
}
