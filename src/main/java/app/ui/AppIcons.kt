/*
 * Exposes Material filled icons under screen-facing names and forwards shell quoting to
 * ShellQuoting. Each getter returns the matching Icons.Filled value on every read.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Password
import util.ShellQuoting

/** Icons and the shell quoting the key and MCP screens use. */
object AppIcons {
    val Add get() = Icons.Filled.Add
    val Generate get() = Icons.Filled.Key
    val Delete get() = Icons.Filled.Delete
    val Copy get() = Icons.Filled.ContentCopy
    val Password get() = Icons.Filled.Password

    /**
     * Only delegates, so the quoting rules themselves live in ShellQuoting.
     */
    fun shellQuote(value: String): String = ShellQuoting.shellQuote(value)
}
