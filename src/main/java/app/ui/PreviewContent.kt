/*
 * Renders composable content picked by the index each instance holds, and the companion creates
 * one instance for each index from 0 to 21. Most cases emit a single text read from a string
 * resource. The rest place a section header, one of the cards, a spacer, a progress indicator, or
 * an icon followed by text.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import sh.codetor.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import lowered.M3Icon
import lowered.M3ProgressIndicator
import lowered.M3Text

/** Content of buttons, sections and list items, chosen by [index]. */
class PreviewContent(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * scope is not used; composer must be a Composer and changed a Number, or the casts fail.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        composer as Composer
        // Skips when nothing changed.
        if (((changed as Number).toInt() and 0x11) == 16 && composer.skipping) {
            // Skipping needs bit 4 of changed set, bit 0 clear and a skipping composer: changed 16
            // can skip, while 17 and 0 always run the body.
            composer.skipToGroupEnd()
            return Unit
        }
        // Every text case passes the same trailing arguments, so cases 0–3, 5, 6, 12, 16, 17, 19
        // and 20 differ only in the string shown.
        when (index) {
            0 -> M3Text.Text(stringResource(R.string.dialog_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            1 -> M3Text.Text(stringResource(R.string.dialog_back, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            2 -> M3Text.Text(stringResource(R.string.restart, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            3 -> M3Text.Text(stringResource(R.string.reset, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            4 -> {
                // Two composables in sequence: the section icon first, then the general_title
                // heading.
                SectionIcon(null, composer, 0, 1)
                SectionTitle(stringResource(R.string.general_title, composer), composer, 0)
            }
            5 -> M3Text.Text(stringResource(R.string.dialog_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            // Same dialog_close text as index 0, so indices 0 and 6 render alike.
            6 -> M3Text.Text(stringResource(R.string.dialog_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            // Indices 7 to 10 each delegate to one composable and show no text of their own.
            7 -> OverviewCard(0, composer)
            8 -> ActivityCard(0, composer)
            9 -> UsageCard(0, composer)
            10 -> ListSpacer(0, composer, 0, 1)
            11 -> M3ProgressIndicator.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            12 -> M3Text.Text(stringResource(R.string.open_terminal, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            13 -> SectionTitle(stringResource(R.string.info_title, composer), composer, 0)
            // Passes SectionSlots.infoTrailing along with the info_version label.
            14 -> SectionRow(stringResource(R.string.info_version, composer), null, SectionSlots.infoTrailing, composer, 384, 2)
            // Same ListSpacer as index 10 but with 90, 6 and 0 in place of 0, 0 and 1.
            15 -> ListSpacer(90, composer, 6, 0)
            16 -> M3Text.Text(stringResource(R.string.retry, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            17 -> M3Text.Text(stringResource(R.string.check_again, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            18 -> {
                M3Icon.Icon(Icons.Filled.Add, null, null, 0L, composer, 48, 12)
                // The label gets one leading space after the icon.
                M3Text.Text(" " + stringResource(R.string.new_file, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            19 -> M3Text.Text(stringResource(R.string.rename, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            20 -> M3Text.Text(stringResource(R.string.dialog_save, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            else -> {
                // The else branch covers 21 and any other index outside 0–20, negative ones
                // included; only here is the icon sized to 18dp.
                M3Icon.Icon(Icons.Filled.Add, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                // Two leading spaces here, against one at index 18.
                M3Text.Text("  " + stringResource(R.string.new_tab, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
        // Returns Unit for every index, since the function type requires an Any? result.
        return Unit
    }

    /**
     * primaryTextButton and closeTextButton both show dialog_close, and chipItem shows a
     * SectionRow rather than text.
     */
    companion object {
        @JvmField val primaryTextButton: PreviewContent = PreviewContent(0)
        @JvmField val outlinedButton: PreviewContent = PreviewContent(1)
        @JvmField val secondaryTextButton: PreviewContent = PreviewContent(2)
        @JvmField val tertiaryTextButton: PreviewContent = PreviewContent(3)
        @JvmField val sectionHeader: PreviewContent = PreviewContent(4)
        @JvmField val cancelTextButton: PreviewContent = PreviewContent(5)
        @JvmField val closeTextButton: PreviewContent = PreviewContent(6)
        @JvmField val firstItem: PreviewContent = PreviewContent(7)
        @JvmField val secondItem: PreviewContent = PreviewContent(8)
        @JvmField val thirdItem: PreviewContent = PreviewContent(9)
        val fourthItem: PreviewContent = PreviewContent(10)
        val progressItem: PreviewContent = PreviewContent(11)
        val outlinedActionButton: PreviewContent = PreviewContent(12)
        @JvmField val infoSectionHeader: PreviewContent = PreviewContent(13)
        @JvmField val chipItem: PreviewContent = PreviewContent(14)
        @JvmField val spacerItem: PreviewContent = PreviewContent(15)
        @JvmField val retryTextButton: PreviewContent = PreviewContent(16)
        @JvmField val refreshTextButton: PreviewContent = PreviewContent(17)
        @JvmField val iconTextButton: PreviewContent = PreviewContent(18)
        val labelTextButton: PreviewContent = PreviewContent(19)
        val saveTextButton: PreviewContent = PreviewContent(20)
        @JvmField val filledTonalButton: PreviewContent = PreviewContent(21)
    }
}
