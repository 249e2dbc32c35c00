/*
 * Click handler for a dialog button that ends the app through the static AppHelper.exitApp,
 * whichever dialog or button fired it.
 */
package app.player;

import android.content.DialogInterface;

import app.core.Globals;
import app.vod.AppHelper;

public final class ExitClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Globals.appHelper.getClass();
        AppHelper.exitApp();
        throw null;
    }
}
