package app.presenter;

import ui.screens.BasePresenter;

/**
 * Carries only a position index, fixed at construction.
 */
public final class IndexedItem extends BasePresenter {
    public final int index;

    public IndexedItem(int index) {
        super();
        this.index = index;
    }
}
