package app.ui2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.exoplayer2.source.hls.m_2;

/**
 * Used by MovieInfoDialog to swallow the search key while it is down.
 */
public final class SearchKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        m_2.m("<anonymous parameter 0>", dialogInterface);
        m_2.m("keyEvent", keyEvent);
        // Consume the search key (84) unless it is being released
        if (keyEvent.getAction() != 1 && i == 84) {
            return true;
        }
        // False lets the dialog handle every other key as usual.
        return false;
    }
}
