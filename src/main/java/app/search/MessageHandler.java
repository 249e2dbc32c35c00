/*
 * Handler.Callback whose kind selects the target and the message it reacts to: kind 0 serves a
 * SpeechActivity's delayed speech results, and kind 1 fills a VodSearchActivity's result grid from
 * loaded search data. Messages with other what values, and other kinds, are ignored.
 */
package app.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cybenix.VodSearchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // target is cast to the type its kind implies, so a mismatched pair fails with a
        // ClassCastException.
        switch (kind) {
            case 0: {
                // speech results arrived
                SpeechActivity self = (SpeechActivity) target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(msg, "it");
                if (msg.what == 288) {
                    // Reading dialog before SpeechActivity.onCreate assigns it throws instead of
                    // yielding null.
                    SpeechDialog speechDialog = self.dialog;
                    if (speechDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    speechDialog.showHint();
                    ArrayList<String> results = (ArrayList<String>) msg.obj;
                    self.showResults(results);
                }
                // Returning false lets the Handler still run its own handleMessage after this
                // callback.
                return false;
            }
            case 1: {
                // search results arrived as "load_datas"
                VodSearchActivity self = (VodSearchActivity) target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (msg.what == 9) {
                    final Bundle extras = msg.getData();
                    if (extras != null) {
                        // A missing list key yields null; with a null diff callback, setItems
                        // replaces the grid's items outright.
                        ArrayList loadDatas = extras.getParcelableArrayList("load_datas");
                        androidx.leanback.widget.ArrayObjectAdapter resultAdapter = self.resultAdapter;
                        if (resultAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMovieAdapter");
                            throw null;
                        }
                        resultAdapter.setItems(loadDatas, null);
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
