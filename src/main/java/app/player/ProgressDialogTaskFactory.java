package app.player;

import android.app.ProgressDialog;

import chain.RequestChain;
import http.HttpInterceptor;
import http.HttpResponse;
import http.ResponseBody;
import http.ResponseBuilder;
import progress.ProgressResponseBody;
import update.AppUpdater;
import update.UpdateProgressListener;

public final class ProgressDialogTaskFactory implements HttpInterceptor {

    public final AppUpdater owner;
    public final String filePath;
    public final ProgressDialog progressDialog;

    public ProgressDialogTaskFactory(ProgressDialog progressDialog, AppUpdater owner, String path) {
        this.progressDialog = progressDialog;
        this.owner = owner;
        this.filePath = path;
    }

    @Override
    public final HttpResponse intercept(RequestChain chain) {
        ProgressDialog progressDialog = this.progressDialog;
        AppUpdater owner = this.owner;
        String path = this.filePath;
        HttpResponse response = chain.proceed(chain.request);
        ResponseBuilder httpResponseBuilder = new ResponseBuilder(response);
        UpdateProgressListener progressListener = new UpdateProgressListener(progressDialog, owner, path, 2);
        ResponseBody responseBody = response.body;
        // wrap the body so reading it reports progress
        httpResponseBuilder.body = new ProgressResponseBody(responseBody, progressListener);
        return httpResponseBuilder.build();
    }
}
