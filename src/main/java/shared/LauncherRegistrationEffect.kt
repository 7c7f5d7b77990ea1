/*
 * Each time the effect runs, it registers contract under key with the registry and puts the
 * returned launcher into holder. Its dispose part unregisters through holder, so holder must still
 * have a launcher at that point.
 */
package shared

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import resultcompose.LauncherHolder

/** The register/unregister effect of a remembered result launcher. */
@Suppress("UNCHECKED_CAST")
class LauncherRegistrationEffect(
    private val holder: LauncherHolder,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<*, *>,
    private val onResult: State<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // onResult.value is read for each result, so a callback updated after registration is the
        // one called, without registering again.
        holder.launcher = registry.register(key, contract as ActivityResultContract<Any?, Any?>) {
            (onResult.value as (Any?) -> Any?).invoke(it)
        }
        return scope.onDispose { holder.unregister() }
    }
}
