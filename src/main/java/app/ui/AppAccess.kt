package app.ui

import app.setup2.LockManager
import app.site.TunnelManager
import editorcontrol.EditorActions

// Parts of the tunnel manager, file manager and lock under the names the lowered screens read.
val TunnelManager.tunnels get() = status

val EditorActions.state get() = editorState

val LockManager.context get() = app

