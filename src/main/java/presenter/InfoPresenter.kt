package presenter

/** PlayActivity's name for the info panel's presenter. */
typealias InfoPresenter = app.presenter.IndexedItem
