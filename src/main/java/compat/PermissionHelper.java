/*
 * Forwards runtime permission requests to ActivityCompat. Results reach the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests: ActivityCompat.requestPermissions.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
