/*
 * Holds the close icon shown as the workspace sheet's header action, built once as a single
 * composable lambda instance.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lowered.M3Icon;

/** The workspace sheet's composable content singletons. */
public final class SheetContentSingletons {
    /** The header action's icon: close. */
    public static final Function2 actionButton = ComposableLambdaKt.composableLambdaInstance(-1128372734, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                // When the changed flags report no new inputs and the composer allows skipping,
                // the icon's group is skipped.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the filled close icon with no content description.
                    M3Icon.Icon(CloseKt.getClose(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                }
                // The lambda returns Unit on both paths.
                return Unit.INSTANCE;
            });
}
