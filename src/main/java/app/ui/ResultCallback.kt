package app.ui

import app.auth.PromptResult

class ResultCallback(
    private val onDone: () -> Unit,

    private val onMessage: Any?,
    private val kind: Int)
: ProfileCard() {

    @Suppress("UNCHECKED_CAST")
    override fun onError(msg: CharSequence) = when (kind) {
        0 -> (onMessage as () -> Unit).invoke()
        else -> (onMessage as (String) -> Unit).invoke(msg.toString())
    }

    override fun onSuccess(result: PromptResult) = when (kind) {
        0 -> onDone()
        else -> onDone()
    }
}
