/*
 * OkHttp interceptor that lets AppUpdater show download progress. It lets the request proceed,
 * then swaps the response body for a ProgressResponseBody. That body is tied to an
 * UpdateProgressListener built from the dialog, the updater and the target path. Progress is
 * reported only as the body is read, so the listener fires while the caller streams the file.
 */
package app.player;

import android.app.ProgressDialog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import progress.ProgressResponseBody;
import update.AppUpdater;
import update.UpdateProgressListener;

public final class ProgressDialogTaskFactory implements Interceptor {

    public final AppUpdater owner;
    public final String filePath;
    public final ProgressDialog progressDialog;

    public ProgressDialogTaskFactory(ProgressDialog progressDialog, AppUpdater owner, String path) {
        this.progressDialog = progressDialog;
        this.owner = owner;
        this.filePath = path;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ProgressDialog progressDialog = this.progressDialog;
        AppUpdater owner = this.owner;
        String path = this.filePath;
        // The interceptor proceeds first and alters only the response, never the request.
        Response response = chain.proceed(chain.request());
        Response.Builder httpResponseBuilder = response.newBuilder();
        UpdateProgressListener progressListener = new UpdateProgressListener(progressDialog, owner, path, 2);
        ResponseBody responseBody = response.body();
        // wrap the body so reading it reports progress
        httpResponseBuilder.body(new ProgressResponseBody(responseBody, progressListener));
        // The rebuilt response keeps the original status and headers; only the body is swapped.
        return httpResponseBuilder.build();
    }
}
