package db

/** The local database. */
typealias DbManager = data.MediaRepository
