/*
 * Builds a function that, each time it is invoked, creates a new suspend job for the stored tunnel
 * manager and site and launches it in the stored scope. Kind picks the job class, so one instance
 * always launches the same kind of job.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import app.site.Site;
import app.site.TunnelManager;
import lowered.CoroutineBuilders;

/**
 * Kind 0 launches ShareSiteJob. Every other kind launches RefreshCoroutine. Both get the same
 * tunnel manager and site in the same order.
 */
public final class LaunchCoroutineAction implements Function0 {
    public final Site site;
    public final CoroutineScope scope;
    public final TunnelManager tunnels;
    public final int kind;

    public LaunchCoroutineAction(CoroutineScope scope, TunnelManager tunnels, Site site, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.tunnels = tunnels;
        this.site = site;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A fresh job is built on every call, so repeated invokes start separate
                // coroutines rather than reusing one.
                ShareSiteJob shareJob = new ShareSiteJob(
                    this.tunnels,
                    this.site,
                    null
                );
                // invoke does not wait on the job's result; it returns Unit once launch returns.
                CoroutineBuilders.launch(
                    this.scope,
                    null,
                    null,
                    shareJob,
                    3
                );
                return Unit.INSTANCE;

            default:
                RefreshCoroutine publishJob = new RefreshCoroutine(
                    this.tunnels,
                    this.site,
                    null
                );
                CoroutineBuilders.launch(
                    this.scope,
                    null,
                    null,
                    publishJob,
                    3
                );
                return Unit.INSTANCE;
        }
    }
}
