package app.setup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

/** The bridge's `ask`: hands the guest's prompt to the assistant (run on the main thread). */
class AskHandler(private val app: App, private val prompt: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = app.assistant.ask(prompt)
}
