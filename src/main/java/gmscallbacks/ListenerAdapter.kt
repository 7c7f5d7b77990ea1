package gmscallbacks

/** The connection listeners a client builder takes (both kinds share this type). */
typealias ListenerAdapter = Any
