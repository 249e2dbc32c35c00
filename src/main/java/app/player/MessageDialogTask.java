/*
 * Runnable that shows a non-cancelable AlertDialog with the given message on the given activity,
 * in one of two variants picked by kind. One variant has an OK button handled by
 * DetailLoginClickListener; the other has an Exit button that ends the app through
 * ExitClickListener. Because it creates and shows a dialog, run it on the UI thread, as Android
 * dialogs require.
 */
package app.player;

import android.app.Activity;
import android.app.AlertDialog;

import app.login.DetailLoginClickListener;

import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

public final class MessageDialogTask implements Runnable {
    /**
     * 0 shows the OK dialog; any other value shows the Exit dialog.
     */
    public final int kind;
    public final Activity activity;
    public final String message;

    public MessageDialogTask(Activity activity, String message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String message = this.message;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                new AlertDialog.Builder(activity, R.style.MyDialog).setMessage(message).setPositiveButton("OK", new DetailLoginClickListener(activity, 1))
                        .setCancelable(false).create().show();
                return;
            default:
                Activity exitActivity = this.activity;
                String exitMessage = this.message;
                Intrinsics.checkNotNullParameter(exitActivity, "$activity");
                // The exit variant uses its own dialog theme, and its only button ends the app.
                AlertDialog.Builder builder = new AlertDialog.Builder(exitActivity, R.style.XUpdate_DialogTheme);
                builder.setMessage(exitMessage);
                builder.setPositiveButton("Exit", new ExitClickListener()).setCancelable(false).create().show();
        }
    }
}
