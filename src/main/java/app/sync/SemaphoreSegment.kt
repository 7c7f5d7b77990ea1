package app.sync

/** Stand-in for kotlinx.coroutines' internal SemaphoreSegment (SemaphoreSegmentCreator and SemaphoreSegmentFactory build it): its id, the segment before it, its pointer count. */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
