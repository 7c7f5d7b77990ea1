package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R

// The labels, values and effects ScreenLambda's kinds name.

private fun rowContent(block: @Composable RowScope.() -> Unit) = block as ComposableLambda

private fun composableBody(block: @Composable () -> Unit) = block as ComposableLambda

/** The speaking bar's button labels. */
object SpeechBarLabels {
    val PRIMARY = rowContent { Text(stringResource(R.string.voice_stop)) }
    val SECONDARY = rowContent { Text(stringResource(R.string.voice_mute)) }
}

/** The Claude section's button labels and sign-out dialog texts. */
object ClaudeSectionContent {
    val INSTALL_LABEL = rowContent { Text(stringResource(R.string.install)) }
    val UPDATE_LABEL = rowContent { Text(stringResource(R.string.claude_update)) }
    val SIGN_OUT_LABEL = rowContent { Text(stringResource(R.string.claude_sign_out)) }
    val DIALOG_TITLE = composableBody { Text(stringResource(R.string.claude_sign_out)) }
    val DIALOG_TEXT = composableBody { Text(stringResource(R.string.claude_sign_out_confirm)) }
}

/** The show-all item's label (kind 2): how many past sessions there are. */
fun ListContent(list: List<*>, kind: Int) = rowContent { Text(stringResource(R.string.sessions_show_all, list.size)) }

/** The install progress bar's value. */
typealias ProgressLambda = FloatGetter

/** The Claude section's resume effect bumps its refresh counter, as the integrations section's does. */
typealias CounterLambda = ResumeEffectHandler

object RefreshEffect {
    fun register(owner: androidx.lifecycle.LifecycleOwner?, effects: Function1<*, *>, composer: Composer, changed: Int) =
        ComposeParcelSupport.lifecycleEffect(owner, effects, composer, changed)
}

/** Install (kind 1) or update (kind 2): the section's onAction gets the kind. */
class CallbackLambda(private val onAction: Function2<Any?, Any?, Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onAction(kind, null)
    }
}

/** The sign-out dialog's confirm button: closes the dialog, signs the CLI out, then refreshes the section. */
fun ConfirmLambda(scope: CoroutineScope, app: App, text: String, showDialog: MutableState<Any?>, counter: MutableIntState, kind: Int) =
    composableBody {
        TextButton({
            showDialog.value = false
            scope.launch {
                app.claude.logoutClaude()
                counter.intValue++
            }
        }) { Text(text) }
    }

/** The sign-out dialog's dismiss button. */
fun StateLambda(showDialog: MutableState<Any?>, kind: Int) =
    composableBody { TextButton({ showDialog.value = false }) { Text(stringResource(R.string.cancel)) } }
