/*
 * Click handler for an update dialog. It takes the download URL from the JSON entry, derives a
 * file name from it and asks AppUpdater to start the download. On Android 8.0 and later it first
 * checks that the app may install packages. If it may not, it opens the unknown-sources settings
 * instead.
 */
package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import kotlin.text.StringsKt;
import update.AppUpdater;

public final class DownloadClickListener implements View.OnClickListener {

    public final AppUpdater owner;
    public final AlertDialog alertDialog;
    public final JSONObject entity;

    public DownloadClickListener(AppUpdater owner, AlertDialog alertDialog, JSONObject faqItem) {
        this.owner = owner;
        this.alertDialog = alertDialog;
        this.entity = faqItem;
    }

    @Override
    public final void onClick(View view) {
        AppUpdater owner = this.owner;
        Dialog dialog = this.alertDialog;
        JSONObject faqItem = this.entity;
        String downloadUrl = faqItem.getString("DownloadUrl");
        // Keeps everything from the last '/' onward, slash included: for ".../files/app.apk" this
        // gives "/app.apk".
        String substring = downloadUrl.substring(StringsKt.lastIndexOf(downloadUrl, '/', StringsKt.getLastIndex(downloadUrl), false), downloadUrl.length());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without permission the handler returns before downloading and leaves the dialog
            // open, so the user taps again after granting it.
            if (!owner.activity.getApplicationContext().getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + owner.activity.getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.activity.startActivity(intent);
                return;
            }
        }
        // The dialog is dismissed only after the download has been started.
        owner.startDownload(substring, downloadUrl);
        dialog.dismiss();
    }
}
