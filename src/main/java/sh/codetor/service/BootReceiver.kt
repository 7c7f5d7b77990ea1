/*
 * After a device boot or an update of this app, asks the app object to refresh its keep-alive
 * state. All other broadcasts are ignored.
 */
package sh.codetor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import core.FileNames

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == Intent.ACTION_BOOT_COMPLETED ||
            action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            FileNames.app(context).refreshKeepAlive()
        }
    }
}
