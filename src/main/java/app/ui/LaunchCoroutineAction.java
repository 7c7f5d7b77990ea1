package app.ui;

import kotlinx.coroutines.CoroutineScope;

import app.site.Site;
import app.site.TunnelManager;

/**
 * Kind 0 launches LaunchJobOne. Every other kind launches RefreshCoroutine. Both get the same
 * repository and session in the same order.
 */
public final class LaunchCoroutineAction implements I3.a_2 {
    public final Site session;
    public final CoroutineScope scope;
    public final TunnelManager repository;
    public final int kind;

    public LaunchCoroutineAction(CoroutineScope scope, TunnelManager repository, Site session, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LaunchJobOne jobOne = new LaunchJobOne(
                    this.repository,
                    this.session,
                    null
                );
                // invoke returns right after this launch call and does not return anything from
                // the job.
                R3.y_2.r(
                    this.scope,
                    null,
                    null,
                    jobOne,
                    3
                );
                return t3.n_2.a;

            default:
                RefreshCoroutine refusalCoroutine = new RefreshCoroutine(
                    this.repository,
                    this.session,
                    null
                );
                R3.y_2.r(
                    this.scope,
                    null,
                    null,
                    refusalCoroutine,
                    3
                );
                return t3.n_2.a;
        }
    }
}
