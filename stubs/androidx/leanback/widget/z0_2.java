package androidx.leanback.widget;

import android.view.View;

/** leanback's Presenter.ViewHolder under its shrunk name. */
public class z0_2 extends Presenter.ViewHolder {
    public z0_2(View view) {
        super(view);
    }
}
