package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow as the Java copies hold it: updateState(expected, new) is the flow's compare-and-set, a plain set when expected is null. */
class MutableState(private val flow: MutableStateFlow<Any?>) {
    fun updateState(expected: Any?, value: Any?): Boolean =
        if (expected == null) true.also { flow.value = value } else flow.compareAndSet(expected, value)
}
