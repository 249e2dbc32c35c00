package androidx.leanback.widget;

import android.view.View;

/** leanback's Presenter.ViewHolder under its shrunk name; a is its view. */
public class z0_2 extends Presenter.ViewHolder {
    public final View a;

    public z0_2(View view) {
        super(view);
        this.a = view;
    }
}
