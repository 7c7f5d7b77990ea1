package app.editor

import app.setup2.editorFiles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import sh.codetor.App

/** Holds the editor's file directory and whether all editor files are already installed there. */
class EditorViewModel(val app: App, val scope: CoroutineScope) {
    /**
     * Files are looked up relative to this directory.
     */
    val editorDir = File(app.filesDir, "editor/v2")

    /**
     * Volatile so a write on one thread is seen by readers on other threads.
     */
    @Volatile var ready: Boolean = false

    /** True when every editor file is present in [editorDir]. */
    val stateFlow = MutableStateFlow(editorFiles.keys.all { File(editorDir, it).isFile })

    /** Read-only view of [stateFlow]. */
    val controller = stateFlow.asStateFlow()
}
