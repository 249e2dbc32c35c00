/*
 * DetailRowPresenter is a list row presenter whose headers use DetailRowHeaderPresenter's styled
 * rendering.
 */
package app.presenter;

import androidx.leanback.widget.ListRowPresenter;

public final class DetailRowPresenter extends ListRowPresenter {
    public DetailRowPresenter() {
        super();
        setHeaderPresenter(new DetailRowHeaderPresenter());
    }
}
