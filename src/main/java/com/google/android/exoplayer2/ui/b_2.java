package com.google.android.exoplayer2.ui;

import helper.PlayerHelper;

/** Holds the one PlayerHelper. */
public final class b_2 {
    public static final PlayerHelper a = new PlayerHelper();
}
