package adapter

/** PlayActivity's name for the player's sub-menu adapter. */
typealias SubMenuAdapter = app.home.ui.ItemListAdapter
