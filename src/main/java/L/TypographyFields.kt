package L

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

// Typography's styles under their minified field names.
val Typography.h: TextStyle get() = titleMedium
val Typography.k: TextStyle get() = bodyMedium
