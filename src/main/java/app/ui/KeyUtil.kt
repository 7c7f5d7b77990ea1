package app.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings

object KeyUtil {
    /** Opens the developer options, where wireless debugging is; the result (or failure) of the attempt. */
    @JvmStatic
    fun openWirelessDebugging(context: Context): Any? = runCatching {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
