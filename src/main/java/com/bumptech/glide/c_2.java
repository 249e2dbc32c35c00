package com.bumptech.glide;

import io.objectbox.BoxStore;

/**
 * Holder of the app's one ObjectBox store (a Kotlin lateinit {@code store}, seen from Java as
 * field {@code j}). CrashApplication.onCreate sets it.
 */
public final class c_2 {
    public static BoxStore j;
}
