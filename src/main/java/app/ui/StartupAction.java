/*
 * Starts a coroutine when invoked, chosen by mode, which each constructor fixes to 0 or 1. Mode 0
 * marks flagState true and launches SaveSettingCoroutine. Mode 1 launches PasswordChangeJob
 * without touching the flag. Both hand the job the app and the two shared state holders.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;
import sh.codetor.App;

public final class StartupAction implements Function0 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState valueState;
    public final App app;

    // Mode 0
    public StartupAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagState, App app, androidx.compose.runtime.MutableState valueState) {
        this.mode = 0;
        this.scope = scope;
        this.flagState = flagState;
        this.app = app;
        this.valueState = valueState;
    }

    // Mode 1
    public StartupAction(kotlinx.coroutines.CoroutineScope scope, App app, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState valueState) {
        this.mode = 1;
        this.scope = scope;
        this.app = app;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Boolean trueValue = Boolean.TRUE;
                androidx.compose.runtime.MutableState flagState = this.flagState;
                // The flag turns true before launch is called, so readers of flagState see it set
                // before the coroutine runs.
                flagState.setValue(trueValue);
                
                SaveSettingCoroutine coroutine = new SaveSettingCoroutine(
                    this.app, 
                    this.valueState, 
                    flagState, 
                    null
                );
                CoroutineBuilders.launch(this.scope, null, null, coroutine, 3);
                return Unit.INSTANCE;

            default:
                // PasswordChangeJob receives flagState before valueState, the reverse of the order
                // SaveSettingCoroutine gets them in.
                PasswordChangeJob job = new PasswordChangeJob(
                    this.app, 
                    this.flagState, 
                    this.valueState, 
                    null
                );
                CoroutineBuilders.launch(this.scope, null, null, job, 3);
                return Unit.INSTANCE;
        }
    }
}
