package app.screens

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/** The result of a screen's resume effect: nothing to undo on pause. */
class ScreenResumeResult : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
