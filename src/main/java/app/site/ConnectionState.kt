package app.site

/** How a site's status line is shown: plain info, work in progress, a starting server, its public URL, or an error. */
enum class ConnectionState { INFO, BUSY, STARTING, URL, ERROR }
