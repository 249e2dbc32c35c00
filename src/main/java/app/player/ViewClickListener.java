/*
 * Click handler picked by a type code. Code 0 dismisses the dialog passed as target and posts
 * LoadInfoEvent(5) on the default EventBus; other codes do nothing.
 */
package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.splash.LoadInfoEvent;
import org.greenrobot.eventbus.EventBus;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object clickTarget) {
        this.type = type;
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object clicked = this.target;
        switch (type) {
            case 0:
                // For type 0 the target must be an AlertDialog, or this cast throws.
                Dialog dialog = (AlertDialog) clicked;
                dialog.dismiss();
                EventBus.getDefault().post(new LoadInfoEvent(5));
                return;
            default:
                return;
        }
    }
}
