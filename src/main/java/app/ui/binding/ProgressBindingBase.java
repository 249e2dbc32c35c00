/*
 * Holds the progress bar and its frame as final fields, set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * activity_vod's binding base: the fragment container frame and the loading bar.
 */
public abstract class ProgressBindingBase extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final FrameLayout progressFrame;

    public ProgressBindingBase(View root, ProgressBar progressBar, FrameLayout progressFrame) {
        // Null binding component and zero local fields, because these views carry no bound
        // expressions.
        super((Object) null, root, 0);
        this.progressBar = progressBar;
        this.progressFrame = progressFrame;
    }
}
