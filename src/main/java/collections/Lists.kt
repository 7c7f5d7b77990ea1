package collections

object Lists {
    @JvmStatic fun <T> of(elements: Array<out T>): List<T> = elements.asList()
}

object EmptyIterator {
    @JvmField val instance: Iterator<Nothing> = emptyList<Nothing>().iterator()
}

/** The chunking block of a list without random access: rows of three. */
class ChunkBlock(val source: Iterator<*>, unused: Any?)
