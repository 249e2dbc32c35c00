package com.google.android.exoplayer2;

import android.view.KeyEvent;
import android.view.View;

import listeners.OnItemKeyListener;

/**
 * The shrinker's merged item-key listener: the int picks the body, the object is its screen.
 * Kind 2 is MainFragment's category column, which leaves every key to the grid's own focus
 * handling. Other kinds have no body yet.
 */
public final class a0_2 implements OnItemKeyListener {
    public final int kind;
    public final Object target;

    public a0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemKey(int position, int keyCode, KeyEvent event, View view) {
        switch (kind) {
            default:
        }
    }
}
