package app.ui

import androidx.compose.runtime.Composer
import runtime.Runtime.updateChangedFlags

// The helper classes the lowered screens build, under the names they use: most already exist under other names.
typealias RestartLambda = ActionRouter
typealias RecomposeScreen = ActionRouter
typealias RestartWithCallback = DispatchComposable
typealias RestartWithFunction = ComposeDispatcher
typealias BiometricStarter = PromptLaunchAction
typealias ClickAction = ForwardInvokeAction
typealias PinToggleAction = FlagResetAction
typealias ToggleAction = StateResetAction
typealias PinKeyAction = CallbackAction
typealias ErrorCallback = (String) -> Unit

/** The prompt's callback: success runs onSuccess, an error hands its message to onError. */
@Suppress("UNCHECKED_CAST")
fun AuthCallback(onSuccess: Function0<*>?, onError: Function<*>?, kind: Int) = ResultCallback(onSuccess as () -> Unit, onError, kind)

/** Starts the biometric prompt once when the screen appears (with or without the PIN fallback). */
typealias UnlockLaunchEffect = RunActionSuspend

typealias PinFallbackLaunchEffect = InvokeActionSuspend

/** The resume effect of the integrations section (variant 6): bumps the refresh counter each time the screen resumes. */
typealias StateLambdas = ResumeEffectHandler

class SetupItemRestart(
    private val title: String, private val description: String, private val done: Boolean, private val onSetup: Function0<*>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        ComposeParcelSupport.setupItem(updateChangedFlags(changed or 1), onSetup, composer, title, description, done)
}

class AddSiteRestart(
    private val tunnelReady: Boolean, private val onDismiss: Function0<*>, private val onConfirm: Function1<*, *>, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        ComposeParcelSupport.addSiteDialog(tunnelReady, onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
}

class ProtocolDialogRecompose(
    private val server: app.ssh.Server, private val protocol: app.editor.FileProtocol, private val onDismiss: () -> Any?,
    private val onConnect: (Any?, Any?) -> Any?, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        SettingsUiUtils.showProtocolDialog(server, protocol, onDismiss, onConnect, composer, updateChangedFlags(changed or 1))
}

class OptionRowRecompose(
    private val icon: androidx.compose.ui.graphics.vector.ImageVector, private val title: String, private val subtitle: String,
    private val selected: Boolean, private val enabled: Boolean, private val onClick: () -> Any?, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        SettingsUiUtils.lockOptionRow(icon, title, subtitle, selected, enabled, onClick, composer, updateChangedFlags(changed or 1))
}

class LockSettingsRecompose(private val changed: Int, private val defaults: Int, private val callback: ((Any?) -> Any?)?) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        SettingsUiUtils.lockModeSettings(callback, composer, updateChangedFlags(changed or 1), defaults)
}
