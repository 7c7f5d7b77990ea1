package graphics

typealias ImagePainter = androidx.compose.ui.graphics.vector.ImageVector
