/*
 * Transparent loading dialog for an Activity: it shows dialog_loading in the Dialog style without
 * taking input focus or dimming the screen.
 */
package app.loading;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

public final class LoadingDialog extends Dialog {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Called on each show, so these settings apply every time.
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // 8 = FLAG_NOT_FOCUSABLE
        window.setFlags(8, 8);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim of 0 leaves the activity behind fully visible while the dialog is up.
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }

    public LoadingDialog(Activity activity) {
        super(activity, R.style.Dialog);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
