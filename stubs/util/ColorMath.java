package util;

import android.widget.TextView;

/** data binding's TextViewBindingAdapter.setText under the name the hand-written bindings use. */
public final class ColorMath {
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
