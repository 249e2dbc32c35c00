package util;

import android.os.SystemClock;

import click.ClickConfig;

/**
 * check() returns true on the clickCount-th call when all of them fall within intervalMillis of
 * the first; a call after the interval starts a new count.
 */
public final class MultiClickChecker {
    public final ClickConfig config;
    public int count;
    public long firstClickTime;

    public MultiClickChecker(ClickConfig config) {
        this.config = config;
        this.count = config.startCount;
    }

    public boolean check() {
        long now = SystemClock.uptimeMillis();
        if (count == config.startCount || now - firstClickTime > config.intervalMillis) {
            count = config.startCount;
            firstClickTime = now;
        }
        count++;
        if (count - config.startCount >= config.clickCount) {
            count = config.startCount;
            return true;
        }
        return false;
    }
}
