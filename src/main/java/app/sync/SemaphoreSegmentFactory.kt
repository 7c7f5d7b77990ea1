/*
 * Builds a SemaphoreSegment from an id, the previous segment and zero.
 */
package app.sync

object SemaphoreSegmentFactory : (Long, SemaphoreSegment) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
