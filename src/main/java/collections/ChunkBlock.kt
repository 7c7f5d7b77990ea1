package collections

/** The chunking block of a list without random access: rows of three. */
class ChunkBlock(val source: Iterator<*>, unused: Any?)
