package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.ui3.LoadInfoEvent;
import org.greenrobot.eventbus.EventBus;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object viewClicker) {
        this.type = type;
        this.target = viewClicker;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                Dialog dialog = (AlertDialog) obj;
                dialog.dismiss();
                EventBus.getDefault().post(new LoadInfoEvent(5));
                return;
            default:
                return;
        }
    }
}
