package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Invoking this object forwards the value to the collector's emit.
 */
object EmitReference {
    suspend operator fun <T> invoke(collector: FlowCollector<T>, value: T) = collector.emit(value)
}
