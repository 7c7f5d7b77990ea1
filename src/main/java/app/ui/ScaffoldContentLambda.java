package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ssh.Server;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.codetor.R;
import kotlin.text.StringsKt;
import lowered.M3Text;

public final class ScaffoldContentLambda implements Function2 {

    public final int kind;
    public final Server content;

    public ScaffoldContentLambda(Server content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer;
        switch(this.kind) {
            case 0:
            {
                composer = (Composer) composerValue;
                // When the low two bits of the second argument are 2 (for example 6 & 3) and
                // composer.getSkipping() is true, composer.skipToGroupEnd() runs and no text is emitted.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    M3Text.Text(this.content.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1 and up show one of two string resources, chosen by isBlank on the
                    // server name, not the name itself.
                    int textRes = StringsKt.isBlank(this.content.getName()) ? R.string.new_server : R.string.edit_server;
                    M3Text.Text(StringResources_androidKt.stringResource(textRes, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }

    }
}
