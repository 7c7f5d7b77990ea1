/*
 * Acts on one URL on invoke. Mode 0 copies it to the clipboard together with a localized
 * confirmation message. Any other mode opens it through an ACTION_VIEW intent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.setup2.AppLocale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.R;

public final class OpenUrlAction implements Function0 {
    public final int mode;
    public final Context context;
    public final String url;

    public OpenUrlAction(int mode, Context context, String url) {
        this.mode = mode;
        this.context = context;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // This copies url together with a fixed resource string from AppLocale.localizedString.
                TerminalComposablesKt.copyToClipboard(this.context, this.url, AppLocale.localizedString(R.string.link_copied));
                return Unit.INSTANCE;
            default:
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity. If no activity can handle the intent, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.INSTANCE;
        }
    }
}
