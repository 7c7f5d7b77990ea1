package storage

import android.content.Context
import sh.codetor.App

object FileNames {
    /** The App (core.FileNames.app) under the name the Java callers use. */
    @JvmStatic
    fun forApp(context: Context): App = core.FileNames.app(context)
}
