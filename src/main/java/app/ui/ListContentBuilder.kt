/*
 * Fills a lazy list with a fixed five-row layout: a header, the hosts panel, the device list, a
 * row driven by busy, and a footer. Each composable gets the shared states it reads or writes.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.bridge.Definition
import app.navigation.Navigator
import app.terminal.TermTab
import sh.codetor.App

class ListContentBuilder(
    private val contentSource: Navigator,
    private val app: App,
    private val context: Context,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val enabled: Boolean,
    private val hosts: MutableState<Boolean>,
    private val keys: MutableState<String>,
    private val sessions: MutableState<Boolean>,
    private val status: MutableState<Boolean>,
    private val errors: MutableState<Boolean>,
    private val selected: MutableState<Boolean>,
    private val counter: MutableIntState,
    private val logs: MutableState<String>,
    private val onAction: (String, String) -> Unit,
    private val busy: MutableState<Boolean>,
    private val progress: MutableState<List<Any>>,
    ) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item(content = ListContentSections.header)
            // The hosts panel gets the toggles, the key text and the counter, while the device
            // list gets logs, busy, progress and the onAction callback.
            item { HostsContent(contentSource, app, context, showHeader, showFooter, enabled, hosts, keys, sessions, status, errors, selected, counter) }
            item { with(DeviceListContent(context, app, contentSource, logs, busy, progress, onAction)) { Item() } }
            // busy is shared with the device list, so both rows observe the same flag.
            item { ContentRow(busy) }
            item(content = ListContentSections.footer)
        }
    }
}
