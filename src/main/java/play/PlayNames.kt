package play

/** PlayActivity's names for first-commit classes that play these parts under other names. */
typealias ControlKeyListener = app.ui3.PlayKeyListener
typealias EpisodeChangeEvent = app.ui3.ResolutionOption
typealias ItemClickHandler = app.ui3.OptionClickListener
typealias PlaybackStateEvent = app.ui3.IndexHolder
typealias ViewPostRunnable = app.ui3.PlayActivityTask
