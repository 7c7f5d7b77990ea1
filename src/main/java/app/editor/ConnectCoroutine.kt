package app.editor

import app.setup2.AppLocale
import editorcontrol.EditorActions
import kotlinx.coroutines.CancellationException
import sh.codetor.R

/** Runs [init] and publishes its result, or the failure, as the session message. */
suspend fun EditorActions.connectCoroutine(init: suspend () -> String): Boolean {
    return runCatching { init() }
        .let { result ->
            val failure = result.exceptionOrNull()
            // A cancelled caller stops here; cancellation is no connect error.
            if (failure is CancellationException) throw failure
            val msg = if (failure == null) result.getOrThrow()
                      else AppLocale.localizedString(
                          R.string.editor_connect_failed, failure.message ?: failure.javaClass.simpleName)
            val resultFailed = result.isFailure
            // Busy is cleared on both success and failure.
            stateFlow.value = stateFlow.value.copy(busy = false, message = msg, isError = resultFailed)
            // True only when init completed without throwing.
            !resultFailed
        }
}
