package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * vod_search_layout's binding base; it exposes no view fields.
 */
public abstract class SearchBindingBase extends ViewDataBinding {

    public SearchBindingBase(View root) {
        super((Object) null, root, 0);
    }
}
