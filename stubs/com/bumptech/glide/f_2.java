package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in: androidx.core-ktx's ViewGroupKt under the shrunk name the search keys call (core-ktx is
 * not on the class path): l(group, index) = group[index], which throws when there is no such child.
 */
public final class f_2 {
    private f_2() {
    }

    public static View l(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        if (child == null) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + group.getChildCount());
        }
        return child;
    }
}
