package dialog;

import android.app.Activity;

import app.loading.LoadingHolder;

/** Shows and dismisses the one shared loading dialog, LoadingHolder.controller. */
public final class LoadingDialog {

    public static void show(Activity activity) {
        LoadingHolder.controller.showLoading(activity);
    }

    public static void dismiss() {
        LoadingHolder.controller.dismiss();
    }
}
