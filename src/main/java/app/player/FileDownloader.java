/*
 * OkHttp callback that streams a downloaded response body into a local file path and uses a
 * caller-supplied progress dialog to signal failure. The caller enqueues a call with this object,
 * and OkHttp then invokes onFailure or onResponse on its own thread. On a successful copy nothing
 * is dismissed here, so closing the dialog on success is left to other code.
 */
package app.player;

import android.app.ProgressDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an HTTP response body to filePath and dismisses the progress dialog if the call or the
 * writing fails (a partly written file is deleted).
 */
public final class FileDownloader implements Callback {
    /**
     * Owned by the caller; this class only dismisses it, and only on the failure paths.
     */
    public final ProgressDialog dialog;
    public final String filePath;

    public FileDownloader(ProgressDialog dialog, String filePath) {
        this.dialog = dialog;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.dialog.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        // A null body throws here before any file is opened, so no file is created and the dialog
        // stays shown.
        Intrinsics.checkNotNull(body);
        InputStream inputStream = body.source().inputStream();
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "filePath");

        // Try-with-resources closes both streams on success and on error; opening the
        // FileOutputStream creates the file or truncates an existing one.
        try (InputStream bufferedStream = new BufferedInputStream(inputStream);
             OutputStream outputStream = new FileOutputStream(filePath)) {
            // Copies at most 2048 bytes per write until read returns -1 at end of stream; a
            // 5000-byte body could arrive as writes of 2048, 2048 and 904 bytes.
            byte[] buffer = new byte[2048];
            int read = bufferedStream.read(buffer);

            while(read > -1) {
                outputStream.write(buffer, 0, read);
                read = bufferedStream.read(buffer);
            }

            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
            this.dialog.dismiss();
        }

    }
}
