package model

/** The connection of the Claude session the session sheet shows. */
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED }
