package presenter

/** The info panel's presenter. */
typealias InfoPresenter = app.presenter.IndexedPresenter
