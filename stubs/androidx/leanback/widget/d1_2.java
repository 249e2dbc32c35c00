package androidx.leanback.widget;

import android.view.View;

/** leanback's RowHeaderPresenter.ViewHolder under its shrunk name. */
public class d1_2 extends RowHeaderPresenter.ViewHolder {
    public d1_2(View view) {
        super(view);
    }
}
