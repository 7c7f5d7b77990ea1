package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import sh.codetor.App

/** The language dropdown's items: [ComposeContentLambda] kind 4 (a click switches the language and closes the menu). */
@Composable
fun ColumnScope.PlanMenuItems(
    options: ArrayList<Pair<String, String>>,
    vm: App,
    context: Context,
    selectedKey: String,
    selectorState: MutableState<Boolean>,
    selectorLabel: MutableState<Boolean>,
) = ComposeContentLambda(options, vm, context, selectedKey, selectorState, selectorLabel)(this)
