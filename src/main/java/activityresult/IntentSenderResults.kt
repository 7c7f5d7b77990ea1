package activityresult

/** Takes the result of an intent sender a fragment started. */
fun interface IntentSenderCallback {
    fun onIntentSenderResult(result: Any?)
}
