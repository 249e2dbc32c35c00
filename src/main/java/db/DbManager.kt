package db

/** PlayActivity's name for the local database. */
typealias DbManager = data.MediaRepository
