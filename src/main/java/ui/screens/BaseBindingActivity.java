/*
 * Base activity that inflates a data-binding layout chosen by the subclass and turns speech
 * results into a search. onCreate must run before getBinding, because the binding is only assigned
 * there. When speech recognition delivers results, the first spoken string is sent to
 * VodSearchActivity under the "data" extra.
 */
package ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.SpeechActivity;

import com.cybenix.VodSearchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class BaseBindingActivity extends SpeechActivity {

    public ViewDataBinding binding;

    @Override
    public final void showResults(ArrayList spokenList) {
        // A null or empty result list does nothing; only the first entry is used and the rest are
        // ignored.
        if (spokenList != null && !spokenList.isEmpty()) {
            Object first = spokenList.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "spokenList[0]");
            // Entries are cast to String, so a non-String first entry throws ClassCastException.
            String query = (String) first;
            // Can launch a search here
            startActivity(new Intent(this, VodSearchActivity.class).putExtra("data", query));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // Runs after super.onCreate, so getLayoutId must return a layout that has a data-binding
        // root, or setContentView returns null and the check below throws.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, layoutId);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, getLayout())");
        binding = contentBinding;
    }

    /**
     * Returns the binding made in onCreate; calling it before then throws
     * UninitializedPropertyAccessException, so the throw after it is never reached.
     */
    public final ViewDataBinding getBinding() {
        ViewDataBinding viewDataBinding = binding;
        if (viewDataBinding != null) {
            return viewDataBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    
    public abstract int getLayoutId();

}
