package activityresult

/** activity's result of a started activity or intent sender. */
typealias ActivityOutcome = androidx.activity.result.ActivityResult

/** Takes the result of an intent sender a fragment started. */
fun interface IntentSenderCallback {
    fun onIntentSenderResult(result: Any?)
}
