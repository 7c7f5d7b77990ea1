package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

/** Pushes one leg's values into the merge channel. */
class FlowMergeWorker<T>(
    private val flows: Array<Flow<T>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val collector: SendChannel<IndexedValue<T>>
) {
    /**
     * Runs in finally so a leg that fails or is cancelled still counts down; otherwise the channel
     * would never close.
     */
    suspend fun run() {
        try {
            flows[index].collect { value ->
                collector.send(IndexedValue(index, value))
            }
        } finally {
            // Last leg to finish closes the channel.
            if (remaining.decrementAndGet() == 0) collector.close()
        }
    }
}
