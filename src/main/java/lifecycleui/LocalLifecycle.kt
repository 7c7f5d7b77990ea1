package lifecycleui

import androidx.lifecycle.compose.LocalLifecycleOwner

typealias LifecycleEffectScope = androidx.lifecycle.compose.LifecycleResumePauseEffectScope

object LocalLifecycle {
    @JvmField val owner = LocalLifecycleOwner
}
