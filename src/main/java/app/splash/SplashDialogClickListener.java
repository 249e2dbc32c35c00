/*
 * Button handler for the splash screen's dialogs, with mode naming the action. Modes 0 and 2 close
 * the dialog and call onResume again, and 1 and 3 close it and open the system date or Wi-Fi
 * settings. Modes 4 and up finish the activity without touching the dialog.
 */
package app.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybenix.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * SplashNetworkTask passes 5 for its IP error dialog; that value falls to the default branch
     * and closes the splash screen.
     */
    public final int mode;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        SplashActivity splashActivity = this.activity;
        switch (mode) {
            case 0:
                int resumeState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // dialog must be set when a button is clicked, or checkNotNull throws.
                Dialog dialog = splashActivity.dialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // onResume is called directly, so whatever the activity does on resume runs again
                // once the dialog has closed.
                splashActivity.onResume();
                return;
            case 1:
                int dateState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Dialog dateDialog = splashActivity.dialog;
                Intrinsics.checkNotNull(dateDialog);
                dateDialog.dismiss();
                // The dialog closes before the settings screen opens. The splash activity is not
                // finished, so leaving settings returns to it.
                splashActivity.startActivity(new Intent("android.settings.DATE_SETTINGS"));
                return;
            case 2:
                int retryState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Dialog retryDialog = splashActivity.dialog;
                Intrinsics.checkNotNull(retryDialog);
                retryDialog.dismiss();
                splashActivity.onResume();
                return;
            case 3:
                int wifiState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Dialog wifiDialog = splashActivity.dialog;
                Intrinsics.checkNotNull(wifiDialog);
                wifiDialog.dismiss();
                splashActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 4:
                int exitState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // Only finish() is called here; the dialog is not dismissed first.
                splashActivity.finish();
                return;
            default:
                int closeState = SplashActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.finish();
                return;
        }
    }
}
