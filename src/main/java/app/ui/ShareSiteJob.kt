package app.ui

import app.site.Site
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope

/** Shares [site] through a quick tunnel (the bridge's "link" command), which sets its status link. */
class ShareSiteJob(private val tunnels: TunnelManager, private val site: Site, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tunnels.handleCommand("link", listOf(site.id))
    }
}
