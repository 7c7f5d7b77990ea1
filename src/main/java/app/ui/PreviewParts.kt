package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// The section pieces PreviewContent's bodies call, in the lowered form they call them (arguments, then the
// composer, $changed and $default): each body is a composable lambda invoked with the caller's composer.

private val sectionIcon: @Composable (ImageVector) -> Unit = { Icon(it, contentDescription = null, tint = ThemeColors.Green) }

/** A section's leading icon; without one ($default bit 1) the settings gear. */
fun SectionIcon(icon: ImageVector?, composer: Composer, changed: Int, defaults: Int) {
    (sectionIcon as ComposableLambda).invoke(if (defaults and 1 != 0) Icons.Filled.Settings else icon, composer, changed)
}

private val sectionTitle: @Composable (String) -> Unit = { TitledSection(it) {} }

/** A section heading: TitledSection's "# title" line. */
fun SectionTitle(title: String, composer: Composer, changed: Int) {
    (sectionTitle as ComposableLambda).invoke(title, composer, changed)
}

private val sectionRow: @Composable (String, String?, (@Composable () -> Unit)?) -> Unit = { title, subtitle, trailing ->
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = ThemeColors.Foreground)
            if (subtitle != null) SimpleText(subtitle)
        }
        trailing?.invoke()
    }
}

/** A row with a title, an optional subtitle ($default bit 2: none) and trailing content at the end. */
fun SectionRow(title: String, subtitle: String?, trailing: Any?, composer: Composer, changed: Int, defaults: Int) {
    (sectionRow as ComposableLambda).invoke(title, if (defaults and 2 != 0) null else subtitle, trailing, composer, changed)
}

private val listSpacer: @Composable (Int) -> Unit = { Spacer(Modifier.height(it.dp)) }

/** Vertical space of [height] dp between list items; 8 dp by default ($default bit 1). */
fun ListSpacer(height: Int, composer: Composer, changed: Int, defaults: Int) {
    (listSpacer as ComposableLambda).invoke(if (defaults and 1 != 0) 8 else height, composer, changed)
}

/** Trailing slots of SectionRow. */
object SectionSlots {
    /** The information section's version row: the app version the About footer shows. */
    val infoTrailing: @Composable () -> Unit = { SimpleText("0.4.1 (23)") }
}

// PreviewContent's card entries (firstItem, secondItem, thirdItem): they have no content
// and no screen shows them (only ComposableScreens.screenAE/AG/AI wrap them, and nothing reads those).

fun OverviewCard(changed: Int, composer: Composer): Unit = throw UnsupportedOperationException("OverviewCard")

fun ActivityCard(changed: Int, composer: Composer): Unit = throw UnsupportedOperationException("ActivityCard")

fun UsageCard(changed: Int, composer: Composer): Unit = throw UnsupportedOperationException("UsageCard")
