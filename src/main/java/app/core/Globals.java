package app.core;

import app.vod.AppHelper;

/**
 * App-wide singletons read by the background tasks. appHelper runs the catalogue loads for
 * ServiceTask.
 */
public final class Globals {
    public static final AppHelper appHelper = new AppHelper();

    private Globals() {
    }
}
