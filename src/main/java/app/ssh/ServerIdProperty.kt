package app.ssh

/**
 * Key for ServerStore: servers with equal id replace each other.
 */
internal val ServerIdProperty = Server::id
