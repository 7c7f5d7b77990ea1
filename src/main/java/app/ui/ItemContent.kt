package app.ui

import androidx.compose.runtime.Composer

/**
 * List item content for the three cards that take [content]; [index] picks the card.
 */
class ItemContent(val content: Function2<Any?, Any?, Unit>, val index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        composer as Composer
        // Skips when nothing changed.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Indices 0 and 1 pick their cards, and every other value, including negatives, shows
        // ToolsCard.
        when (index) {
            0 -> ShortcutsCard(content, composer, 0)
            1 -> ActionsCard(content, composer, 0)
            else -> ToolsCard(content, composer, 0)
        }
        return Unit
    }
}
