/*
 * Each public card function passes a fixed string resource id, the caller's content, the Composer
 * and the changed flags to showCard. showCard calls the card lambda in its four-argument lowered
 * shape, so the content is drawn inside a TitledSection headed by that resource's string.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import sh.codetor.R

// The three cards ItemContent shows, in lowered form: a titled section around the caller's content.

private val card: @Composable (Int, @Composable () -> Unit) -> Unit = { title, content -> TitledSection(stringResource(title)) { content() } }

/**
 * The cast is unchecked, so a mismatched target type fails only when the result is used or
 * invoked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

private fun showCard(title: Int, content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) =
    erased<(Int, Any?, Composer, Int) -> Unit>(card)(title, content, composer, changed)

fun ShortcutsCard(content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) = showCard(R.string.card_shortcuts, content, composer, changed)

fun ActionsCard(content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) = showCard(R.string.card_actions, content, composer, changed)

fun ToolsCard(content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) = showCard(R.string.tools_header, content, composer, changed)
