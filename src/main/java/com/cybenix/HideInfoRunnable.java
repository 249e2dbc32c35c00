package com.cybenix;

/**
 * A Runnable whose int picks the body. 21: hide PlayActivity's controls.
 */
public final class HideInfoRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public HideInfoRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 21:
                ((PlayActivity) target).setControlsVisible(false);
                break;
        }
    }
}
