package app.events

/** Posted by the editor's JS bridge: hands the page's saved [text] to [onSave] on the main thread. */
class SaveRunnable(private val onSave: (String) -> Unit, private val kind: Int, private val text: String) : Runnable {
    override fun run() = onSave(text)
}
