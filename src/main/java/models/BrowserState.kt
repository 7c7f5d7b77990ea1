package models

import app.editor.EditorState

// The file browser's models under the names the lowered screens use.
typealias BrowserState = EditorState
typealias FileEntry = app.editor.RemoteEntry
typealias Protocol = app.editor.EditorMode

val EditorState.location: String? get() = connectedTo

val EditorState.status: String? get() = message

val EditorState.loading: Boolean get() = busy
