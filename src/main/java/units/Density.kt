package units

typealias Density = androidx.compose.ui.unit.Density

fun Density.value(): Float = density
