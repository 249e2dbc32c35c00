package tasks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.heatvod.R;

import app.loading.LoadingHolder;

/**
 * UI-thread message for a refusal: mode 4 shows the blocked address on the splash screen (startup
 * stops there); mode 2 shows the server's message under the login field.
 */
public final class ShowIpAddressTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final String text;

    public ShowIpAddressTask(int mode, Activity activity, String text) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4:
                TextView info = activity.findViewById(R.id.tv_activity_splash_info);
                info.setText("This service is not available in your region. IP: " + text);
                return;
            default:
                LoadingHolder.controller.dismiss();
                TextView failed = activity.findViewById(R.id.tv_activity_login_failed);
                failed.setText(text);
                failed.setVisibility(View.VISIBLE);
        }
    }
}
