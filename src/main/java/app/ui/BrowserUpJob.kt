package app.ui

import app.editor.SubmitAction
import editorcontrol.EditorActions as AdbDevice
import kotlinx.coroutines.CoroutineScope

internal class LoadWorkspaceCoroutine(private val workspace: AdbDevice, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cwd = workspace.stateFlow.value.path
        // Goes up one level: "/a/b/" becomes "/a", while "/a" and "/" both become "/".
        val newCwd = cwd.trimEnd('/').let { path ->
            val parent = path.lastIndexOf('/').let { if (it == -1) "" else path.substring(0, it) }
            if (parent.isEmpty()) "/" else parent
        }
        workspace.refresh(SubmitAction(1, workspace, newCwd, null))
    }
}
