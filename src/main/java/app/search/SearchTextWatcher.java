/*
 * Keeps a character counter under an MEditTextView in step with its text. After every edit, the
 * current length is formatted into the search_edit_fmt string and shown in the view's countView.
 */
package app.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.cybenix.view.MEditTextView;
import com.google.heatvod.R;

public final class SearchTextWatcher implements TextWatcher {
    public final Context context;
    public final MEditTextView resultView;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        MEditTextView mEditTextView = this.resultView;
        // The length counts the UTF-16 chars of the whole text, so typing "abc" passes 3 as the
        // format argument.
        mEditTextView.countView.setText(String.format(this.context.getString(R.string.search_edit_fmt), Integer.valueOf(editable.toString().length())));
        mEditTextView.getClass();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Nothing is done before or during a change; only the text after it is counted.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public SearchTextWatcher(MEditTextView mEditTextView, Context context) {
        this.resultView = mEditTextView;
        this.context = context;
    }
}
