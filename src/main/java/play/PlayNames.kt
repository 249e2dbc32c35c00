package play

/** The player screen's key listener, option click listener, state holder and posted task. */
typealias ControlKeyListener = app.player.PlayKeyListener
typealias ItemClickHandler = app.player.OptionClickListener
typealias PlaybackStateEvent = app.player.IndexHolder
typealias ViewPostRunnable = app.player.PlayActivityTask
