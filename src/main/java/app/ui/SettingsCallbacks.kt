package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.setup2.LockManager
import app.setup2.LockMode
import app.bridge.Definition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App

/** The services list reads App.services under this name. */
fun App.serviceManager() = services

/** A progress bar's value. */
class FloatSupplier(private val value: Float, private val kind: Int) : () -> Float {
    override fun invoke(): Float = value
}

/** A service's auto-start switch: stores "auto_<id>" in the services' preferences and shows it. */
class StateCheckedCallback(
    private val app: App,
    private val service: Definition,
    private val state: State<Any?>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        app.services.prefs.edit().putBoolean("auto_" + service.id, checked).apply()
        (state as MutableState<Any?>).value = checked
    }
}

/**
 * A switch. Kind 3 (scope, app, service, counter): a service's run switch, which starts or stops it on
 * scope (ConnectionToggleJob) and then bumps the refresh counter. Kind 0 (pending, lockManager, onChange,
 * lockModeState): the biometric lock switch, which stores BIOMETRIC (on) or DEVICE (off) as the lock mode,
 * shows it and reports it to onChange.
 */
class CheckedCallback private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Boolean) -> Unit {
    constructor(scope: CoroutineScope, app: App, service: Definition, counter: MutableIntState, kind: Int) :
        this(kind, scope, app, service, counter)

    constructor(pending: MutableState<Any?>, lockManager: LockManager, onChange: (Any?) -> Any?, lockModeState: MutableState<Any?>) :
        this(0, pending, lockManager, onChange, lockModeState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        if (kind == 0) {
            val mode = if (checked) LockMode.BIOMETRIC else LockMode.DEVICE
            (second as LockManager).prefs.edit().putString("mode", mode.name).apply()
            (fourth as MutableState<Any?>).value = mode
            (third as (Any?) -> Any?)(mode)
        } else {
            (first as CoroutineScope).launch { ConnectionToggleJob(checked, second as App, third as Definition, fourth as MutableIntState)() }
        }
    }
}
