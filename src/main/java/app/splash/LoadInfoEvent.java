package app.splash;

import util.ArgChecks;

/**
 * Startup progress signal posted on EventBus. Codes posted nearby include 3, 4, 7, 8 and 9.
 */
public final class LoadInfoEvent {
    public final int loadInfo;
    /** The same value as loadInfo: the step, 1-13. */
    public final int step;

    public LoadInfoEvent(int loadInfo) {
        ArgChecks.checkNotNull("loadInfo", loadInfo);
        this.loadInfo = loadInfo;
        this.step = loadInfo;
    }
}
