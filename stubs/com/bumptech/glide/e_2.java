package com.bumptech.glide;

import android.content.res.Resources;

/**
 * Stand-in for AutoSize's density helper under the shrunk name the activities call: k(resources)
 * adapts the resources' density to the design size; here the resources keep the device density.
 */
public final class e_2 {
    public static void k(Resources resources) {
    }
}
