package app.ui

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/** The result of a resume effect that does nothing on pause. */
class EmptyPauseResult : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
