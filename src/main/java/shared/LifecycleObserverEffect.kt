/*
 * Adds a lifecycle observer to owner for as long as the disposable effect stays active. Each
 * ON_RESUME runs effects with scope and keeps the returned result, and each ON_PAUSE runs that
 * result's pause-or-dispose part. Disposing removes the observer and then runs the kept result's
 * pause-or-dispose part. The two restart classes call ComposeParcelSupport's lifecycleEffect or
 * lifecycleEffectImpl again with their captured arguments.
 */
package shared

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.ui.ComposeParcelSupport

/** LifecycleResumeEffect's observer: runs the effects on ON_RESUME and their pause-or-dispose part on ON_PAUSE and on dispose. */
class LifecycleObserverEffect(
    private val owner: LifecycleOwner?,
    private val scope: LifecycleResumePauseEffectScope,
    private val effects: Function1<*, *>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        // Shared by the observer and the dispose callback. It holds the result of the latest
        // ON_RESUME, or null before any resume, in which case pause and dispose run nothing.
        var result: LifecyclePauseOrDisposeEffectResult? = null
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> result =
                    (effects as (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult).invoke(scope)
                // Every event other than resume and pause is ignored.
                Lifecycle.Event.ON_PAUSE -> result?.runPauseOrOnDisposeEffect()
                else -> {}
            }
        }
        // owner must be non-null here; a null owner throws NullPointerException before any
        // observer is added.
        owner!!.lifecycle.addObserver(observer)
        return disposable.onDispose {
            owner.lifecycle.removeObserver(observer)
            // The observer is already removed, so no later event can replace result while this
            // runs.
            result?.runPauseOrOnDisposeEffect()
        }
    }
}

/** Restarts lifecycleEffect. */
class RestartWithOwner(private val changed: Int, private val owner: LifecycleOwner?, private val effects: Function1<*, *>) :
    (Composer, Int) -> Unit {
    /**
     * The Int argument is ignored. The stored changed, with its lowest bit set and passed through
     * updateChangedFlags, becomes the new call's changed value.
     */
    override fun invoke(composer: Composer, unused: Int) =
        ComposeParcelSupport.lifecycleEffect(owner, effects, composer, runtime.Runtime.updateChangedFlags(changed or 1))
}

/** Restarts lifecycleEffectImpl. */
class RestartWithScope(
    private val owner: LifecycleOwner?, private val scope: LifecycleResumePauseEffectScope, private val effects: Function1<*, *>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Same scheme as RestartWithOwner, also passing the captured scope through to
     * lifecycleEffectImpl.
     */
    override fun invoke(composer: Composer, unused: Int) =
        ComposeParcelSupport.lifecycleEffectImpl(owner, scope, effects, composer, runtime.Runtime.updateChangedFlags(changed or 1))
}
