package play

/** The player screen's key listener, episode event, option click listener, state holder and posted task. */
typealias ControlKeyListener = app.ui3.PlayKeyListener
typealias EpisodeChangeEvent = app.ui3.ResolutionOption
typealias ItemClickHandler = app.ui3.OptionClickListener
typealias PlaybackStateEvent = app.ui3.IndexHolder
typealias ViewPostRunnable = app.ui3.PlayActivityTask
