/*
 * Iterates block.source in lists of three; the last may hold fewer.
 */
package sequences

import collections.ChunkBlock

object IteratorBuilders {
    @JvmStatic fun iterator(block: ChunkBlock): Iterator<List<*>> = block.source.asSequence().chunked(3).iterator()
}
