/*
 * Dialog key listener that swallows search-key presses and lets all other keys through to the
 * dialog.
 */
package app.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        // Consume the search key (84) unless it is being released
        if (keyEvent.getAction() != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        // Returning false leaves the key, including the search key's release, to the dialog's
        // default handling.
        return false;
    }
}
