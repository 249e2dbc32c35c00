/*
 * Touch listener for a dialog window that lets touches inside the content view pass through
 * normally. It turns touches outside that view into events handed to Dialog.onTouchEvent, so the
 * dialog's own outside-touch handling runs for taps in the inset margin. The insets shift the
 * content rectangle from view coordinates into window coordinates.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    /**
     * Window touch slop in pixels; on older platforms the forwarded event is moved beyond it so
     * the dialog sees the touch as outside its window.
     */
    public final int touchSlop;
    public final int insetLeft;
    public final int insetTop;
    public final Dialog dialog;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        View contentView = view.findViewById(android.R.id.content);
        // Content bounds offset by the insets; with insets left 20 and top 40, and content at 0,0
        // sized 300x200, the rectangle runs from 20,40 to 320,240.
        RectF rectF = new RectF(this.insetLeft + contentView.getLeft(), this.insetTop + contentView.getTop(), contentView.getWidth() + (this.insetLeft + contentView.getLeft()), contentView.getHeight() + (this.insetTop + contentView.getTop()));
        if (rectF.contains(motion.getX(), motion.getY())) {
            // Returning false lets normal view dispatch handle touches inside the content.
            return false;
        }
        // Forward touches outside the content area to the dialog as outside touches
        MotionEvent outsideEvent = MotionEvent.obtain(motion);
        if (motion.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P the event is rewritten as a DOWN placed one pixel past the slop at
        // negative coordinates, a point clearly outside the window for the dialog's bounds check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation((float)(-this.touchSlop - 1), (float)(-this.touchSlop - 1));
        }

        // performClick keeps accessibility click handling consistent with this custom touch
        // handling.
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
