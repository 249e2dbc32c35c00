/*
 * Maps a startup step number to the splash screen's progress percentage and status text; both
 * methods take the same 1-based step, so step n pairs progressOf(n) with INFO[n - 1].
 */
package util;

/**
 * Progress (0-100) and text shown on the splash screen for each startup step (LoadInfoEvent 1-13).
 */
public final class AppUtils {
    private static final String[] INFO = {
            "Checking the network...",
            "Checking the IP address...",
            "Connecting to the server...",
            "Checking for updates...",
            "Checking the device...",
            "Authorizing the device...",
            "Checking the trial...",
            "Starting the trial...",
            "Checking the account...",
            "Loading the genres...",
            "Loading...",
            "Loading the catalogue...",
            "Checking the date...",
    };

    public static int progressOf(int step) {
        if (step < 1) {
            return 0;
        }
        // Integer division over 12: step 4 gives 400 / 12 = 33, step 12 gives 100, and step 13
        // would give 108, which min caps at 100.
        return Math.min(100, step * 100 / 12);
    }

    public static CharSequence infoOf(int step) {
        // Steps outside 1 to 13 give an empty text.
        return step >= 1 && step <= INFO.length ? INFO[step - 1] : "";
    }
}
