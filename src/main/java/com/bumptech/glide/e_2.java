package com.bumptech.glide;

import android.content.res.Resources;

/**
 * The shrinker's merged static helpers. k adapts the density of the given resources (AutoSize);
 * here the resources keep the device density.
 */
public final class e_2 {
    public static void k(Resources resources) {
    }
}
