/*
 * Lists the main screen's tabs, and each constant pairs a Material filled icon with the string
 * resource id of its label.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Adb
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.ui.graphics.vector.ImageVector
import sh.codetor.R

/** The main screen's tabs, in tab-bar order, with the icon and label the tab bar shows. */
enum class AppTab(val icon: ImageVector, val labelId: Int) {
    /**
     * Declaration order sets each constant's ordinal and the order of entries and values(). Moving
     * a constant therefore changes both the tab order and any stored or compared ordinal.
     */
    TERMINAL(Icons.Filled.Terminal, R.string.tab_terminal),
    SERVERS(Icons.Filled.Dns, R.string.tab_servers),
    KEYS(Icons.Filled.Key, R.string.tab_keys),
    FILES(Icons.Filled.Folder, R.string.tab_files),
    SITES(Icons.Filled.Public, R.string.tab_sites),
    ADB(Icons.Filled.Adb, R.string.tab_adb),
    MCP(Icons.Filled.Extension, R.string.tab_mcp),
    /**
     * labelId is a resource id, not text, so the label has to be resolved against the resources
     * when the tab is drawn.
     */
    SETTINGS(Icons.Filled.Settings, R.string.tab_settings),
}
