package app.common

/** Takes a failure that its caller does not handle itself. */
fun interface ErrorHandler {
    fun handle(error: Throwable)
}
