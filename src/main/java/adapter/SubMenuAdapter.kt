package adapter

/** The player's sub-menu adapter. */
typealias SubMenuAdapter = app.home.ui.ItemListAdapter
