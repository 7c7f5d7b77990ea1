package app.ui;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

import app.setup.ResetState;
import app.setup2.AppLocale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromptLaunchAction implements Function0 {

    public final int variant;
    public final w1.q_2 context;
    public final O.a0_2 listener;

    public PromptLaunchAction(w1.q_2 sc, O.a0_2 jobState, int i) {
        this.variant = i;
        this.context = sc;
        this.listener = jobState;
    }

    @Override // Function0
    public final Object invoke() {
        // Variant 0 hands off to the shared biometric helper, and any other value builds the
        // prompt here.
        switch (this.variant) {
            case 0:
                O.a0_2 mutableState = this.listener;
                FieldUpdater fieldUpdater = new FieldUpdater(mutableState, 9);
                ComposeParcelSupport.showBiometricPrompt(this.context, fieldUpdater, null, 4);
                return Unit.INSTANCE;
            default:
                O.a0_2 jobState = this.listener;
                ResetState resetState = new ResetState(jobState, 15);
                w1.q_2 sc = this.context;
                CacheFlushAction flushAction = new CacheFlushAction(sc, 1);
                o.u_2 builder = new o.u_2();
                // Title, subtitle and button text all come from string resources.
                builder.a = AppLocale.localizedString(2131689935);
                builder.b = AppLocale.localizedString(2131689934);
                builder.e = 255;
                builder.c = AppLocale.localizedString(2131689971);
                o.u_2 promptInfo = builder.a();
                // API 28 and later use b1.a_2.a for the executor. Older releases use an executor
                // built on a Handler for the context's main looper.
                Executor executor = Build.VERSION.SDK_INT >= 28 ? b1.a_2.a(sc) : new h1.d_2(new Handler(sc.getMainLooper()), 0);
                // The callback holds the variant 1 flush action and the reset state.
                // ResultCallback decides which one runs on which outcome.
                ResultCallback authCallback = new ResultCallback(flushAction, resetState, 0);
                new j3.c_2(sc, executor, authCallback).t(promptInfo);
                return Unit.INSTANCE;
        }
    }
}
