package runtime

import androidx.compose.runtime.IntState
import androidx.compose.runtime.State as RuntimeState

/** The runtime Composer under the names the lowered code uses, with the calls it makes in its own words. */
typealias Composer = androidx.compose.runtime.Composer
typealias GroupComposer = androidx.compose.runtime.Composer

/** end(false) closes a replace group, end(true) a node. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.endGroup(node: Boolean) = end(node)
fun Composer.isSkipping(): Boolean = skipping
fun Composer.canSkip(): Boolean = skipping
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.currentLocalMap() = currentCompositionLocalMap
fun Composer.currentLocals() = currentCompositionLocalMap

fun RuntimeState<*>.getValue(): Any? = value
fun IntState.getIntValue(): Int = intValue
fun IntState.getInt(): Int = intValue
