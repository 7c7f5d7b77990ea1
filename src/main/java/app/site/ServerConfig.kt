package app.site

/** The site record some screens name ServerConfig. */
typealias ServerConfig = Site
