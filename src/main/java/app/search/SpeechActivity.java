/*
 * Base activity for voice search. The search key requests microphone permission, a grant starts
 * SpeechRecognizer, and readiness shows the SpeechDialog. Final results go into the dialog, to a
 * background AppTask and, 1.5 s later, through speechHandler to MessageHandler(0), which calls
 * showHint and the subclass's showResults. onCreate must build the recognizer, intent and dialog
 * before any key or callback arrives.
 */
package app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import compat.PermissionHelper;

import util.ArgChecks;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class SpeechActivity extends FragmentActivity implements RecognitionListener {

    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    public boolean listening;
    /**
     * Bound to the looper of the constructing thread, so the delayed results message is handled
     * there.
     */
    public final Handler speechHandler;
    public SpeechDialog dialog;

    public SpeechActivity() {
        Looper looper = Looper.myLooper();
        MessageHandler messageHandler = new MessageHandler(0, this);
        speechHandler = new Handler(looper, messageHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialog = new SpeechDialog(this);

        this.recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        Log.i("isRecognitionAvailable: ", String.valueOf(SpeechRecognizer.isRecognitionAvailable(this)));

        recognizer.setRecognitionListener(this);
        this.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        // Free-form model with at most one result requested, so results_recognition normally holds
        // a single phrase.
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 1);

        dialog.setOnKeyListener(new VoiceKeyListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recognizer.destroy();
    }

    /**
     * Receives the recognised phrases from MessageHandler(0); the list is null when the results
     * bundle had none, since the message is posted regardless.
     */
    public abstract void showResults(ArrayList results);

    @Override
    public final void onBeginningOfSpeech() {

    }

    @Override
    public final void onBufferReceived(byte[] buffer) {

    }

    @Override
    public final void onEndOfSpeech() {

    }

    @Override
    public final void onError(int error) {
        this.dialog.showHint();
    }

    @Override
    public final void onEvent(int eventType, Bundle bundle) {

    }

    @Override
    public final void onPartialResults(Bundle bundle) {

    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        // Guards against calling show on a dialog already on screen.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 304 is the request code onKeyDown passes, so other permission results only reach super.
        if (requestCode == 304) {
            // An empty grantResults, as from a cancelled request, counts as denied; 0 is
            // PERMISSION_GRANTED.
            if (!(grantResults.length == 0) && grantResults[0] == 0) {
                recognizer.startListening(this.recognizerIntent);
                this.listening = true;
                return;
            }
            Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResults(Bundle bundle) {
        ArrayList<String> results = null;
        if (bundle != null) {
            results = bundle.getStringArrayList("results_recognition");
        }
        // Each phrase is followed by space, tab, space, so one phrase "star wars" becomes "star
        // wars" plus that trailing separator.
        StringBuilder sb = new StringBuilder();

        if (results != null) {
            if (!results.isEmpty()) {
                for (String text : results) {
                    sb.append(text);
                    sb.append(" \t ");
                }
            }

            TextView resultView = this.dialog.resultText;
            resultView.setText(sb.toString());
            String result = sb.toString();
            // The joined text goes to AppTask mode 0 on a new thread, off the main thread.
            new Thread(new AppTask(result, 0)).start();
        }

        Handler handler = this.speechHandler;
        Message message = handler.obtainMessage();
        message.what = 288;
        message.obj = results;
        // The 1500 ms delay keeps the recognised text visible in the dialog before MessageHandler
        // acts on it.
        handler.sendMessageDelayed(message, (long) 1500);
    }

    @Override
    public final void onRmsChanged(float v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the search key starts voice input; every other key gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_SEARCH) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        String[] permissions = {"android.permission.RECORD_AUDIO"};
        if (!TextUtils.isEmpty(permissions[0])) {
            // Returns true so the search key is consumed; recognition starts later from
            // onRequestPermissionsResult.
            PermissionHelper.requestPermissions(this, permissions, 304);
            return true;
        } else {
            throw new IllegalArgumentException(ArgChecks.buildMessage(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
        }
    }
}
