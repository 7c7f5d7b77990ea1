package app.ssh

/**
 * Key for ItemStore: servers with equal id replace each other.
 */
internal val ServerIdProperty = Server::id
