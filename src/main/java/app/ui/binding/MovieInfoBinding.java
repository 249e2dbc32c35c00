/*
 * Abstract base for a movie-info binding. It keeps seven TextViews and the root view, plus string
 * fields that a subclass writes into those views. Four of the strings have abstract setters.
 * lxText has no setter here and is assigned directly.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

public abstract class MovieInfoBinding extends ViewDataBinding {

    public String lxText;

    public String yearValue;

    public String lxValue;

    public String yyValue;

    public String lxLabel;

    public final android.widget.TextView infoView;

    public abstract void setLxValue(String lxValue);
    public abstract void setYearValue(String yearValue);

    public final android.widget.TextView lxLabelView;

    public final android.widget.TextView lxValueView;

    public final android.widget.TextView lxView;

    public final android.widget.TextView yearView;

    public abstract void setYyValue(String yyValue);

    public final android.widget.TextView yyValueView;
    public abstract void setLxLabel(String lxLabel);

    public final android.widget.TextView yyView;

    /** The root view (getRoot()). */
    public final android.view.View root;

    /** Tells every property listener of a change. */
    public final void notifyAllChanged() {
        notifyChange();
    }

    /** requestRebind(). */
    public final void rebind() {
        requestRebind();
    }

    /**
     * Subclasses pass views in parameter order, which differs from the field order. All seven are
     * TextViews, so a swap compiles but shows text in the wrong view.
     */
    public MovieInfoBinding(android.view.View rootView, android.widget.TextView infoView, android.widget.TextView lxLabelView, android.widget.TextView lxView, android.widget.TextView lxValueView, android.widget.TextView yyView, android.widget.TextView yyValueView, android.widget.TextView yearView) {
        super((Object) null, rootView, 0);
        this.root = rootView;

        this.infoView = infoView;
        this.lxLabelView = lxLabelView;
        this.lxView = lxView;
        this.lxValueView = lxValueView;
        this.yyView = yyView;
        this.yyValueView = yyValueView;
        this.yearView = yearView;

    }

}
