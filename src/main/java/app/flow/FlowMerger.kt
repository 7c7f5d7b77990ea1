/*
 * Merges several flows into one, like combine. Each source is collected on its own coroutine into
 * a shared channel. The newest value per source is kept in an array, and the combiner runs once
 * every source has emitted. Values already buffered are drained in batches, so one combiner call
 * can cover several updates.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class FlowMerger<T, R>(
    private val flows: Array<Flow<T>>,
    private val combiner: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
    private val downstream: FlowCollector<R>
) {
    suspend fun mergeInto(scope: CoroutineScope) {
        val count = flows.size
        // With no flows, nothing is emitted.
        if (count == 0) return
        // A private sentinel marks empty slots, so a null emitted by a source still counts as a
        // real value.
        val pending = Any()
        val latest = Array<Any?>(count) { pending }
        val channel = Channel<IndexedValue<T>>(count)

        val remaining = AtomicInteger(count)
        for (i in 0 until count) {
            scope.launch { FlowMergeWorker(flows, i, remaining, channel).run() }
        }

        // Batch number in which each slot was last written.
        val iterationMarker = ByteArray(count)
        // Starting at 1 keeps the zero-filled marker array from matching the first batch.
        var iteration = 1
        var alive = count

        while (true) {
            // Drain values that are already buffered, stopping once an index repeats in this batch.
            var first: IndexedValue<T>? = channel.receiveCatching().getOrNull() ?: return
            while (first != null) {
                val current = first
                val oldValue = latest[current.index]
                latest[current.index] = current.value
                if (oldValue === pending) alive--
                if (iterationMarker[current.index] == iteration.toByte()) break
                iterationMarker[current.index] = iteration.toByte()
                first = channel.tryReceive().getOrNull()
            }
            // The combiner receives the live array itself, which is changed in place by the next
            // batch.
            if (alive == 0) combiner(downstream, latest)
            iteration++
        }
    }
}
