package locals

object CompositionLocals {
    @JvmField val density = androidx.compose.ui.platform.LocalDensity
}
