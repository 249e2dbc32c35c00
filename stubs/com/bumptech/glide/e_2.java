package com.bumptech.glide;

import android.content.res.Resources;

/**
 * Stand-in for the AutoSize library's density helper (served by no registry here), as the activities call it: k(resources)
 * adapts the resources' density to the design size; here the resources keep the device density.
 */
public final class e_2 {
    public static void k(Resources resources) {
    }
}
