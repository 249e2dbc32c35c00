/*
 * Holds two TextViews, supplied by a subclass such as ChannelInfoBinding from its slots 3 and 4,
 * with a local field count of 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final android.widget.TextView firstText;

    public final android.widget.TextView secondText;


    public TextPairBinding(android.view.View root, android.widget.TextView firstText, android.widget.TextView secondText) {
        super((Object) null, root, 0);

        this.firstText = firstText;
        this.secondText = secondText;

    }

}
