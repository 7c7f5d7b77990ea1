/*
 * Wraps publishing one site through the tunnel manager as a suspend (CoroutineScope) -> Unit, so
 * launch can run it directly.
 */
package app.ui

import app.site.Site
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine(
    private val tunnels: TunnelManager,
    private val site: Site,
    c: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        tunnels.publishSite(site)
    }
}
