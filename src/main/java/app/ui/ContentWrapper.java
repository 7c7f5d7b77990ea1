/*
 * Restart lambda for the editor screen: it keeps a file, two strings, a WebEditorBridge, two
 * callbacks, an a0.q_2 value and change flags, and each call with a Composer redraws by handing
 * them all to Coroutines.drawEditor.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {

    public final File file;
    public final WebEditorBridge config;
    public final int flags;
    public final String label;
    public final String name;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final a0.q_2 theme;

    /**
     * Constructor parameters map onto fields by position, not by name: onDismissRequest is stored
     * as onConfirm and onSaveClick as onDismiss.
     */
    public ContentWrapper(File file, String str, String str2, WebEditorBridge webViewClient, Function1 onDismissRequest, Function1 onSaveClick, a0.q_2 prefs, int i) {
        this.file = file;
        this.name = str;
        this.label = str2;
        this.config = webViewClient;
        this.onConfirm = onDismissRequest;
        this.onDismiss = onSaveClick;
        this.theme = prefs;
        this.flags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the second argument must be a non-null Integer, but its value
        // is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags, so stored flags of 6 go in as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        File file = this.file;
        String str = this.name;
        String str2 = this.label;
        WebEditorBridge webEditorBridge = this.config;
        Function1 submitCallback = this.onConfirm;
        Function1 submitCallback2 = this.onDismiss;
        a0.q_2 modifier = this.theme;
        Coroutines.drawEditor(file, str, str2, webEditorBridge, submitCallback, submitCallback2, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
