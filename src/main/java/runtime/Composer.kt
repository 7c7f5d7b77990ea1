package runtime

import androidx.compose.runtime.IntState
import androidx.compose.runtime.State as RuntimeState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext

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

typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
typealias ComposeRuntime = Runtime
typealias Slots = Composers

object Marker {
    @JvmField val policy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    @JvmField val structuralPolicy: SnapshotMutationPolicy<Any?> = policy
}

fun Composer.skipping(): Boolean = skipping

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.changedFloat(value: Float): Boolean = changed(value)

val Composer.parentContext: Composer get() = this

fun Composer.effectContext(): CoroutineContext = applyCoroutineContext

fun androidx.compose.runtime.MutableIntState.intValue(): Int = intValue

/** The restart block of a scope: setting it hands the block to updateScope. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.block: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value as (Composer, Int) -> Unit)

var ScopeUpdateScope.updateBlock: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException()
    set(value) { block = value }
