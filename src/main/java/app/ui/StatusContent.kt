/*
 * Renders one of three Composable layouts picked by an integer kind fixed at construction: a
 * toolbar of details, download and delete icon buttons for kind 0, a payment status block for kind
 * 1, and an open text button for any other kind. The UiState constructor always sets kind 1, while
 * the general constructor stores untyped objects that invoke later casts by kind, so its arguments
 * must match the kind given. Click handlers are lambda objects built from the navigator, the
 * shared status text state and the kind's own objects, remembered across recompositions.
 */
package app.ui

import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.editor.RemoteEntry
import editorcontrol.EditorActions
import app.navigation.Navigator
import app.state.UiState
import sh.codetor.App
import sh.codetor.R

class StatusContent : @Composable () -> Unit {
    private val onAction: Navigator
    /**
     * A UiState for kind 1, an EditorActions for kind 0 and an App for every other kind; payload
     * is likewise an App, a RemoteEntry or a String.
     */
    private val state: Any?
    private val payload: Any?
    private val statusState: MutableState<String>
    /**
     * A Context for kind 1; for other kinds it is the extraState, a MutableState for kind 0 and a
     * MutableIntState otherwise.
     */
    private val context: Any?
    private val kind: Int

    constructor(
        state: UiState,
        onAction: Navigator,
        app: App,
        context: Context,
        statusState: MutableState<String>
    ) {
        // This constructor always yields the payment status layout, keeping the App as payload.
        kind = 1
        this.state = state
        this.onAction = onAction
        payload = app
        this.context = context
        this.statusState = statusState
    }

    /**
     * The casts in invoke depend on kind. Kind 0 needs an EditorActions, a RemoteEntry and a
     * MutableState. Other kinds above 1 need an App, a String and a MutableIntState. extraState is
     * stored in the context field.
     */
    constructor(
        onAction: Navigator,
        state: Any?,
        payload: Any?,
        statusState: MutableState<String>,
        extraState: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.onAction = onAction
        this.state = state
        this.payload = payload
        this.statusState = statusState
        context = extraState
    }

    /**
     * Kind is a val, so a given instance renders the same branch on every recomposition.
     */
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // The icon buttons appear left to right as details, download and delete, with
                // delete drawn in the muted color.
                Row {
                    val detailsIcon = Icons.Filled.Info
                    val detailsLabel = stringResource(R.string.status_details)
                    val repository = state as EditorActions
                    val config = payload as RemoteEntry
                    // Keyed only on onAction, repository and config, so a replaced statusState or
                    // extra state keeps the earlier handler.
                    val onDetails = remember(onAction, repository, config) {
                        OnActionLambda(repository, statusState, context as MutableState<*>, config, onAction)
                    }
                    ToolbarIconButton(detailsIcon, detailsLabel, onClick = onDetails)

                    val downloadLabel = stringResource(R.string.download)
                    val onDownload = remember(onAction, repository, config) {
                        // Download and delete build the same ToolbarActionLambda and differ only
                        // in the trailing 0 or 1.
                        ToolbarActionLambda(onAction, statusState, repository, config, 0)
                    }
                    ToolbarIconButton(Icons.Filled.Download, downloadLabel, onClick = onDownload)

                    val deleteIcon = Icons.Filled.Delete
                    val deleteLabel = stringResource(R.string.delete)
                    val onDelete = remember(onAction, repository, config) {
                        ToolbarActionLambda(onAction, statusState, repository, config, 1)
                    }
                    ToolbarIconButton(deleteIcon, deleteLabel, color = ThemeColors.Muted, onClick = onDelete)
                }
            }

            1 -> {
                // "checking", "wait" and "paid" each draw their own status and return, skipping
                // the button and the notice below; any other text falls through.
                when (statusState.value) {
                    "checking" -> {
                        CircularProgressIndicator(color = ThemeColors.Accent)
                        Text(
                            text = stringResource(R.string.status_checking),
                            color = ThemeColors.Secondary
                        )
                        return
                    }

                    "wait" -> {
                        CircularProgressIndicator(color = ThemeColors.Accent)
                        Text(
                            text = stringResource(R.string.status_wait),
                            color = ThemeColors.Secondary
                        )
                        return
                    }

                    "paid" -> {
                        Text(
                            text = stringResource(R.string.status_paid),
                            color = ThemeColors.Accent,
                            fontWeight = FontWeight.Bold
                        )
                        return
                    }
                }
                val uiState = state as UiState
                // Needs both enabled and a positive amount; for example amount 0.0 shows the
                // private text instead.
                if (uiState.enabled && uiState.amount > 0.0) {
                    val app = payload as App
                    val context = context as Context
                    // Keyed like the toolbar handlers, without statusState.
                    val onClick = remember(onAction, app, context) {
                        StatusActionLambda(onAction, statusState, app, context, 2)
                    }
                    Button(
                        onClick = onClick,
                        shape = RoundedCornerShape(14),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.Accent,
                            contentColor = ThemeColors.OnAccent
                        ),
                        content = ComposeContent3(uiState, 1)
                    )
                } else {
                    Text(
                        text = stringResource(R.string.status_private),
                        color = ThemeColors.Secondary
                    )
                }
                // Drawn after either the button or the private text, never in the three
                // early-return states.
                Text(
                    text = stringResource(R.string.status_public_notice),
                    color = ThemeColors.Secondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            else -> {
                // Reached for any kind other than 0 and 1, including negative ones.
                val app = state as App
                val path = payload as String
                // Only onAction, app and path are keys. A changed statusState or int state keeps
                // the earlier lambda.
                val onClick = remember(onAction, app, path) {
                    OnActionLambda(onAction, statusState, app, path, context as MutableIntState)
                }
                TextButton(
                    onClick = onClick,
                    content = OpenButtonLabel
                )
            }
        }
    }
}
