package com.google.android.exoplayer2.ui;

import helper.PlayerHelper;

/** The shrunk holder of the one PlayerHelper. */
public final class b_2 {
    public static final PlayerHelper a = new PlayerHelper();
}
