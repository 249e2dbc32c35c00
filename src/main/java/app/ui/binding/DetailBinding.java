/*
 * Exposes five views of the detail layout as generically named final fields, so shared code can
 * reach them through this type without knowing the concrete binding. Subclasses pass the matching
 * views up once, at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

/**
 * activity_detail's binding as DetailLoader and AdapterSetupTask read it; binding.ActivityDetailBinding
 * extends it with the fields DetailActivity reads.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final View focusView;
    public final View loadingView;
    public final TextView descriptionView;
    public final ImageView posterView;
    public final VerticalGridView rowList;

    public DetailBinding(View root, View focusView, View loadingView, TextView descriptionView, ImageView posterView, VerticalGridView rowList) {
        // No binding component and zero observed local fields, since nothing in this layout is
        // data-bound.
        super((Object) null, root, 0);
        this.focusView = focusView;
        this.loadingView = loadingView;
        this.descriptionView = descriptionView;
        this.posterView = posterView;
        this.rowList = rowList;
    }
}
