/*
 * Static helpers for Java callers: get the App from a context's application context, forward sp
 * sizes to TextUnits, and null-check values.
 */
package apputil

import android.content.Context
import androidx.compose.ui.graphics.vector.ImageVector
import sh.codetor.App

object AppUtil {
    @JvmField var createFolderIcon: ImageVector? = null

    @JvmStatic fun app(context: Context): App = context.applicationContext as App

    @JvmStatic fun sp(value: Int): Long = units.TextUnits.sp(value)

    /**
     * A non-null value comes back unchanged; null throws NullPointerException carrying message.
     */
    @JvmStatic fun requireNonNull(message: String, value: Any?): Any = value ?: throw NullPointerException(message)
}
