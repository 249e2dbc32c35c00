/*
 * Decides from call timestamps whether a call counts as limited, using a window length and a mode
 * read from FrequencyLimitConfig. Mode 0 keeps the last maxCount call times, mode 1 keeps the last
 * two, and any other mode always answers true.
 */
package app.player;

import android.os.SystemClock;

import app.cache.FrequencyLimitConfig;

public final class FrequencyLimiter {
    public final long[] timestamps;
    public final int mode;
    public final long windowMillis;

    public FrequencyLimiter(FrequencyLimitConfig frequencyLimitConfiguration) {
        this.windowMillis = frequencyLimitConfiguration.window();
        this.mode = frequencyLimitConfiguration.mode;
        // Mode 1 only ever compares the two latest calls, so two slots suffice.
        this.timestamps = this.mode == 1 ? new long[2] : new long[frequencyLimitConfiguration.maxCount];
    }

    public final boolean isRateLimited() {
        long window = this.windowMillis;
        long[] stamps = this.timestamps;
        boolean limited = false;

        switch (this.mode) {
            // Shifts out the oldest stamp and appends now. With maxCount 3 and window 1000, calls
            // at 0, 200 and 500 give 500 - 0 < 1000, which is limited. Unfilled slots hold 0, so
            // the first maxCount - 1 calls usually compare against 0 and pass.
            case 0:
                // 滑动窗口
                System.arraycopy(stamps, 1, stamps, 0, stamps.length - 1);
                stamps[stamps.length - 1] = SystemClock.uptimeMillis();
                limited = stamps[stamps.length - 1] - stamps[0] < window;
                break;
            case 1:
                // 相邻两次调用的间隔
                System.arraycopy(stamps, 1, stamps, 0, stamps.length - 1);
                stamps[stamps.length - 1] = SystemClock.uptimeMillis();
                // True when more than window ms passed since the previous call, and so usually
                // true on the first call.
                limited = stamps[stamps.length - 1] - stamps[stamps.length - 2] > window;
                break;
            default:
                limited = true;
                break;
        }
        return limited;
    }
}
