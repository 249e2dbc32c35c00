package app.search;

import android.content.DialogInterface;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceKeyListener implements DialogInterface.OnKeyListener {
    public final SpeechFragment activity;

    public VoiceKeyListener(SpeechFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        SpeechFragment this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // back key stops an ongoing recognition
        if (keyCode == 4 && this$0.listening) {
            SpeechRecognizer speech = this$0.recognizer;
            // While listening, a null recognizer ends in an exception rather than being skipped.
            if (speech != null) {
                speech.stopListening();
                this$0.listening = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("speech");
                throw null;
            }
        }
        // Every key but back is consumed; back goes on to the dialog, which closes.
        return keyCode != 4;
    }
}
