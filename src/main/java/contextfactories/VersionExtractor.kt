package contextfactories

import android.content.Context

/** Reads a library's version from the app's context. */
fun interface VersionExtractor {
    fun extract(context: Context): String
}
