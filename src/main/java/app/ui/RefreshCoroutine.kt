package app.ui

import app.site.Site
import app.site.TunnelManager

private class RefreshCoroutine(
    private val wipType: TunnelManager,
    private val labelName: Site,
) {

    /**
     * Each invocation publishes the same site through the manager it holds.
     */
    suspend operator fun invoke() {
        wipType.publishSite(labelName)
    }
}
