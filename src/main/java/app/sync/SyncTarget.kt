package app.sync

/** A value handed on to a consumer (SpeechLambda 1): the item carries it, the target accepts it. */
class SyncItem(@JvmField val value: Any?)

fun interface SyncTarget {
    fun accept(value: Any?)
}
