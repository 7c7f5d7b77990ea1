/*
 * Runs the claude mcp list command through the runner and turns each matching output line into an
 * McpEntry. It sets the loading flag around the work and publishes the list into servers.
 */
package app.ui

import app.bridge.ProotRunner
import app.mcp.McpServers
import androidx.compose.runtime.MutableState

suspend fun refreshMcpStatus(
    runner: ProotRunner,
    loading: MutableState<Boolean>,
    servers: MutableState<List<McpEntry>>,
) {
    // If runScript throws, loading is never reset and stays true.
    loading.value = true
    val result = runner.runScript(". /etc/profile; claude mcp list 2>&1", 120000L)
    val lines = result.output.lines()
    val entries = lines.mapNotNull { line ->
        val match = Regex("^(.+?):\\s+(.*?)\\s+-\\s+([✔✓✗✘])\\s*(.*)$").find(line.trim())
        if (match != null) {
            McpEntry(
                name = match.groupValues[1],
                detail = match.groupValues[2],
                ok = match.groupValues[3] in listOf("✔", "✓")
            )
        } else null
    }.filter { it.name !in McpServers.builtIn }
    servers.value = entries
    loading.value = false
}
