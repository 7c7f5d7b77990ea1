package platforminfo

/** A library's name and version, as firebase-common's platform info publishes it. */
data class LibraryVersion(val libraryName: String, val version: String)
