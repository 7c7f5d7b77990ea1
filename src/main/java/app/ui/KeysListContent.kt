/*
 * Fills the Keys tab's LazyColumn when Compose calls it with the list scope: a fixed header, the
 * auth panel, one row per stored SSH key, then a fixed footer. The auth panel and the key rows
 * share the same keyStore. The panel also receives the input, selection, status, progress and
 * message states. The key list is read from keysState each time this lambda runs, so a new list
 * value rebuilds the rows.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.assistant.LambdaSwitch
import app.assistant.PermissionRequester
import keys.SshKeyStore
import app.ssh.SshKey
import kotlinx.coroutines.CoroutineScope

// The Keys tab's lazy column: header, auth panel, one row per SSH key, footer.
class KeysListContent(
    private val inputState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val scope: CoroutineScope,
    private val keyStore: SshKeyStore,
    private val permissions: PermissionRequester,
    private val statusState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val messageState: MutableState<*>,
    private val keysState: MutableState<*>,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        it.item(null, null, KeysTabViews.header)

        // The auth panel item has no key and no content type; AuthPanelContent is built with a
        // final argument of 1.
        it.item(
            null,
            null,
            composableLambdaInstance(
                379524396,
                true,
                AuthPanelContent(
                    inputState,
                    selectionState,
                    scope,
                    keyStore,
                    permissions,
                    statusState,
                    progressState,
                    messageState,
                    1
                )
            )
        )

        // Unchecked cast: keysState must hold a List<SshKey>, or a ClassCastException is thrown.
        val sshKeys = keysState.value as List<SshKey>
        val keyOf = LambdaSwitch(25)
        // Keys from LambdaSwitch(25) give each SSH key's row a stable identity when the list changes.
        // LazyColumn throws if two SSH keys produce the same key.
        it.items(
            sshKeys.size,
            { index: Int -> keyOf.invoke(sshKeys[index]) },
            ListContentType(1, sshKeys),
            composableLambdaInstance(
                -632812321,
                true,
                ListRowRenderer(
                    sshKeys,
                    keyStore,
                    context,
                    0
                )
            )
        )

        it.item(null, null, KeysTabViews.footer)
    }
}
