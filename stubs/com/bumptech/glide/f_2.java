package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

/**
 * Stand-in: androidx.core-ktx's ViewGroupKt under the shrunk name the search keys call: l(group, index) = group[index].
 */
public final class f_2 {
    private f_2() {
    }

    public static View l(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
