package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.heatvod.R;

import java.io.File;

import api.ApiClient;
import app.player.DownloadClickListener;
import app.player.FileDownloader;
import app.player.ProgressDialogTaskFactory;
import app.player.ViewClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's self-update: the update dialog, the download (with a progress dialog) and the hand-over
 * of the downloaded file to the system installer.
 */
public final class AppUpdater {
    public final Activity activity;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /** UPDATE starts the download (DownloadClickListener); LATER lets the startup go on. */
    public AlertDialog showUpdateDialog(JSONObject info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.XUpdate_DialogTheme)
                .setTitle("New version " + info.getString("VersionName"))
                .setMessage(info.getString("ModifyContent"))
                .setPositiveButton("UPDATE", null)
                .setCancelable(false);
        // UpdateStatus 2 is a forced update: no LATER button.
        if (!"2".equals(info.getString("UpdateStatus"))) {
            builder.setNegativeButton("LATER", null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DownloadClickListener(this, dialog, info));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ViewClickListener(0, dialog));
        }
        return dialog;
    }

    /** Downloads url into the app's files as name (the url's last path part), showing progress. */
    public void startDownload(String name, String url) {
        File dir = activity.getExternalFilesDir(null);
        String filePath = new File(dir != null ? dir : activity.getFilesDir(), name).getPath();
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.XUpdate_DialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Downloading");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        OkHttpClient client = ApiClient.httpClient.newBuilder()
                .addNetworkInterceptor(new ProgressDialogTaskFactory(progressDialog, this, filePath)).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new FileDownloader(progressDialog, filePath));
    }

    /** Hands the downloaded package to the system installer. */
    public void install(String filePath) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
