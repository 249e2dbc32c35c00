package app.presenter;

import ui.screens.BasePresenter;

/**
 * IndexedPresenter is a BasePresenter carrying an index that is fixed when it is constructed.
 */
public final class IndexedPresenter extends BasePresenter {
    public final int index;

    public IndexedPresenter(int index) {
        super();
        this.index = index;
    }
}
