package app.mcp

import app.setup2.androidOnly

/** The MCP servers the app itself provides, left out of the user's list. */
object McpServers {
    val builtIn: Set<String> get() = androidOnly
}
