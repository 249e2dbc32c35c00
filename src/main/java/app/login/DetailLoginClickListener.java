/*
 * Dialog button handler. Mode 0 calls playMovie on a DetailActivity, and any other mode opens the
 * login screen and closes the activity it was given.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybenix.DetailActivity;
import com.cybenix.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DetailLoginClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 requires activity to be a DetailActivity, or the cast in onClick throws
     * ClassCastException.
     */
    public final int mode;
    public final Activity activity;

    public DetailLoginClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** DetailActivity's argument order. */
    public DetailLoginClickListener(int mode, Activity activity) {
        this(activity, mode);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) activity;
                int defaultId = DetailActivity.DEFAULT_ID;
                detailActivity.playMovie(0L);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The login screen starts before this activity finishes, so Back from the login
                // screen does not return here.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
        }
    }
}
