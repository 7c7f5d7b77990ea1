package D

/** Under the minified name: a lazy list's key lambda. */
typealias d0_2 = app.ui.ListItemKey
