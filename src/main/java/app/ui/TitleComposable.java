/*
 * Composable content for showing an announcement: variant 0 draws its title as Text, any other
 * variant draws its body. Each call casts the first argument to a Composer and reads the change
 * flags from the second.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import app.entitlement.Announcement;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import lowered.M3Text;

public final class TitleComposable implements Function2 {

    public final int variant;
    public final Announcement announcement;

    /**
     * The variant is fixed at construction, so one instance always draws the same field.
     */
    public TitleComposable(Announcement announcement, int variant) {
        this.variant = variant;
        this.announcement = announcement;
    }

    @Override // Function2
    public final Object invoke(Object composerValue, Object changed) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerValue;
                // When the low two bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs
                // and no text is drawn.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // isBlank treats whitespace-only titles as blank too, so a title of three
                    // spaces shows as Codetor, while a title with text keeps its surrounding
                    // spaces.
                    String title = this.announcement.getTitle();
                    // A blank name is replaced with "Codetor".
                    M3Text.Text(StringsKt.isBlank(title) ? "Codetor" : title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerValue;
                // The same skip check as variant 0: flags whose low two bits are 2, for example 6,
                // allow skipping while the composer is skipping.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The body is shown as is, with no substitution.
                    M3Text.Text(this.announcement.getBody(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
