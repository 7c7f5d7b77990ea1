package app.tasks

/** A posted step that resumes work on the main thread; SpeechLambda 0 takes it off its handler. */
class ResumeTask(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
