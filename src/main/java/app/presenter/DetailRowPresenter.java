package app.presenter;

import androidx.leanback.widget.p0_2;

public final class DetailRowPresenter extends p0_2 {
    public DetailRowPresenter() {
        super();
        // Replaces the default header presenter so row headers use the styled layout.
        this.a = new DetailRowHeaderPresenter();
    }
}
