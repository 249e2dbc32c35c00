package com.cybenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.SearchTextWatcher;

/**
 * An edit field with a counter beside it: after each edit SearchTextWatcher writes the text's length
 * into countView.
 */
public class MEditTextView extends LinearLayout {
    public final TextView countView;

    public MEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText editText = new EditText(context);
        countView = new TextView(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(countView);
        editText.addTextChangedListener(new SearchTextWatcher(this, context));
    }
}
