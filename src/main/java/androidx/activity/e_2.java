package androidx.activity;

import com.cybenix.PlayActivity;

/**
 * A Runnable whose int picks the body. 21: hide PlayActivity's controls.
 */
public final class e_2 implements Runnable {
    public final int mode;
    public final Object target;

    public e_2(int mode, Object target) {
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
