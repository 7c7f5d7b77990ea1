package app.ui;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;

import app.setup2.AppLocale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.R;

public final class PromptLaunchAction implements Function0 {

    public final int variant;
    public final androidx.fragment.app.FragmentActivity context;
    public final androidx.compose.runtime.MutableState listener;

    public PromptLaunchAction(androidx.fragment.app.FragmentActivity sc, androidx.compose.runtime.MutableState jobState, int i) {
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
                androidx.compose.runtime.MutableState mutableState = this.listener;
                FieldUpdater fieldUpdater = new FieldUpdater(mutableState, 9);
                ComposeParcelSupport.showBiometricPrompt(this.context, fieldUpdater, null, 4);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState jobState = this.listener;
                StateResetAction resetState = new StateResetAction(jobState, 5);
                androidx.fragment.app.FragmentActivity sc = this.context;
                UnlockAction unlockAction = new UnlockAction(sc, 1);
                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                // Title, subtitle and button text all come from string resources.
                builder.setTitle(AppLocale.localizedString(R.string.biometric_title));
                builder.setSubtitle(AppLocale.localizedString(R.string.biometric_subtitle));
                builder.setAllowedAuthenticators(255);
                builder.setNegativeButtonText(AppLocale.localizedString(R.string.lock_pin_title));
                BiometricPrompt.PromptInfo promptInfo = builder.build();
                // API 28 and later use the context's main executor. Older releases use an executor
                // built on a Handler for the context's main looper.
                Executor executor = Build.VERSION.SDK_INT >= 28 ? ContextCompat.getMainExecutor(sc) : ExecutorCompat.create(new Handler(sc.getMainLooper()));
                // The callback holds the variant 1 unlock action and the reset state.
                // ResultCallback decides which one runs on which outcome.
                ResultCallback authCallback = new ResultCallback(unlockAction, resetState, 0);
                new BiometricPrompt(sc, executor, authCallback).authenticate(promptInfo);
                return Unit.INSTANCE;
        }
    }
}
