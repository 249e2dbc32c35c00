/*
 * Handles keys on a dialog of SpeechActivity so that back stops a running speech recognition
 * before the dialog closes.
 */
package app.search;

import android.content.DialogInterface;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceKeyListener implements DialogInterface.OnKeyListener {
    public final SpeechActivity activity;

    public VoiceKeyListener(SpeechActivity speechActivity) {
        this.activity = speechActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        SpeechActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // back key stops an ongoing recognition
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.listening) {
            SpeechRecognizer speech = activity.recognizer;
            if (speech != null) {
                speech.stopListening();
                activity.listening = false;
            } else {
                // This call throws for an uninitialized recognizer, so the throw after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("speech");
                throw null;
            }
        }
        // Every key but back is consumed; back goes on to the dialog, which closes.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
