package fonts

typealias FontInfo = androidx.core.provider.FontsContractCompat.FontInfo

val FontInfo.italic: Boolean get() = isItalic

typealias FontRequest = androidx.core.provider.FontRequest
