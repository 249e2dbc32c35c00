package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stands for data binding's TextViewBindingAdapter (androidx.databinding:databinding-adapters, served by no
 * registry here): setText as the hand-written bindings call it, which leaves an equal text alone.
 */
public final class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
