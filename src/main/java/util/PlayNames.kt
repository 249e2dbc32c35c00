package util

import app.player.ApiConfig
import com.cybenix.bean.Movie

/** The player, the log upload and the play information (ApiConfig). */
typealias PlayerManager = app.player.VideoPlayerManager
typealias ReportRunnable = app.player.LogUploadTask
typealias PlayInfoManager = ApiConfig

/** The movie being played, as the playback error report reads it. */
var ApiConfig.currentMovie: Movie?
    get() = movie
    set(value) {
        movie = value
    }

/** The title being played (an episode's own title for series). */
var ApiConfig.playTitle: String?
    get() = sourceName
    set(value) {
        sourceName = value
    }

/** The series of the episode being played. */
var ApiConfig.seriesTitle: String?
    get() = categoryName
    set(value) {
        categoryName = value
    }
