package runtime

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext

// The Compose runtime under the names the lowered files use, and the Composer members they call in another form.
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
typealias IntValue = MutableIntState
typealias ComposeRuntime = Runtime

object Slots {
    @JvmField val empty: Any = Composer.Empty
}

typealias Composers = Slots

object Marker {
    @JvmField val policy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    @JvmField val structuralPolicy: SnapshotMutationPolicy<Any?> = policy
}

/** Ends the group just started: the node for true, the replace group for false. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.endGroup(isNode: Boolean) = end(isNode)

fun Composer.skipping(): Boolean = skipping

fun Composer.canSkip(): Boolean = skipping

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.changedFloat(value: Float): Boolean = changed(value)

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

val Composer.parentContext: Composer get() = this

fun Composer.effectContext(): CoroutineContext = applyCoroutineContext

fun MutableIntState.intValue(): Int = intValue

/** The restart block of a scope: setting it hands the block to updateScope. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.block: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value as (Composer, Int) -> Unit)

var ScopeUpdateScope.updateBlock: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException()
    set(value) { block = value }
