/*
 * Gets the App by casting a context's application context.
 */
package core

import android.content.Context
import sh.codetor.App

object FileNames {
    @JvmStatic
    fun app(context: Context): App = context.applicationContext as App
}
