/*
 * Stops a site's background work in one of two ways, set by kind. Kind 0 destroys only the tunnel
 * process and marks the site disconnected. Any other kind destroys all three process kinds, drops
 * the site's status and removes the site from the store. Both end by calling onChanged.
 */
package app.ui

import app.site.ConnectionState
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import app.setup2.AppLocale
import sh.codetor.R

class ProcessStopAction(
    val manager: TunnelManager,
    val target: Site,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = target.id
                val process = manager.tunnelProcesses.remove(id)
                process?.destroy()
                manager.setStatus(
                    id,
                    SiteLink(
                        text = AppLocale.localizedString(R.string.site_state_disconnected),
                        kind = ConnectionState.INFO,
                    ),
                )
                manager.onChanged()
            }
            else -> {
                // Each remove returns null when no process is stored for the id, so a missing
                // process is simply skipped.
                val id = target.id
                manager.tunnelProcesses.remove(id)?.destroy()
                manager.commandProcesses.remove(id)?.destroy()
                manager.darkhttpdProcesses.remove(id)?.destroy()
                manager.statusMap.value = manager.statusMap.value - id
                manager.siteStore.remove(target)
                manager.onChanged()
            }
        }
    }
}
