package app.tunnel

/** The kind of a site's status line (app.site.ConnectionState). */
typealias LinkType = app.site.ConnectionState
