package animation

/** animation-core's per-dimension float animation spec. */
typealias SpecEntry = androidx.compose.animation.core.FloatAnimationSpec

/** animation-core's Animations: the float spec for each dimension of a vector animation. */
interface ServiceProvider {
    operator fun get(i: Int): SpecEntry
}
