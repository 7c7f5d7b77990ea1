package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.R;

public final class OpenUrlAction implements Function0 {
    public final int mo;
    public final Context op;
    public final String param;

    /**
     * Parameter order is mode, context, string. Any mode other than 0 opens the string as a URI.
     */
    public OpenUrlAction(int i, Context context, String str) {
        this.mo = i;
        this.op = context;
        this.param = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mo) {
            case 0:
                // This copies param together with a fixed resource string from S6.h_2.c.
                TerminalComposablesKt.copyToClipboard(this.op, this.param, S6.h_2.c(R.string.link_copied));
                return Unit.INSTANCE;
            default:
                // Uri.parse does not validate the string. startActivity throws
                // ActivityNotFoundException when no app handles the intent.
                this.op.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.param)).addFlags(268435456));
                return Unit.INSTANCE;
        }
    }
}
