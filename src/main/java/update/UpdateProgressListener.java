package update;

import android.app.ProgressDialog;

import progress.ProgressResponseBody;

/**
 * The update download's progress listener: shows the progress in the progress dialog, and at the
 * end hands the file to the installer.
 */
public final class UpdateProgressListener implements ProgressResponseBody.ProgressListener {
    public final ProgressDialog progressDialog;
    public final AppUpdater owner;
    public final String filePath;

    /** mode is 2, the one body here. */
    public UpdateProgressListener(ProgressDialog progressDialog, AppUpdater owner, String filePath, int mode) {
        this.progressDialog = progressDialog;
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
        owner.activity.runOnUiThread(() -> {
            progressDialog.setProgress(done ? 100 : percent);
            if (done) {
                progressDialog.dismiss();
                owner.install(filePath);
            }
        });
    }
}
