/*
 * Click action that starts biometric authentication from a FragmentActivity and ties the outcome
 * to a Compose MutableState. Variant 0 delegates to ComposeParcelSupport.showBiometricPrompt with
 * a FieldUpdater over the state; any other variant builds the prompt itself with localized texts,
 * weak biometrics as the only authenticator, a main-thread executor and a ResultCallback pairing
 * an UnlockAction with a StateResetAction.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

import androidx.biometric.BiometricManager;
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

    /**
     * The same MutableState instance is passed on to the FieldUpdater in variant 0 and to the
     * StateResetAction otherwise.
     */
    public PromptLaunchAction(androidx.fragment.app.FragmentActivity context, androidx.compose.runtime.MutableState listener, int variant) {
        this.variant = variant;
        this.context = context;
        this.listener = listener;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FieldUpdater fieldUpdater = new FieldUpdater(this.listener, 9);
                ComposeParcelSupport.showBiometricPrompt(this.context, fieldUpdater, null, 4);
                return Unit.INSTANCE;
            default:
                StateResetAction resetState = new StateResetAction(this.listener, 5);
                androidx.fragment.app.FragmentActivity context = this.context;
                UnlockAction unlockAction = new UnlockAction(context, 1);
                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                builder.setTitle(AppLocale.localizedString(R.string.biometric_title));
                builder.setSubtitle(AppLocale.localizedString(R.string.biometric_subtitle));
                builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK);
                // A negative button text is mandatory when device credentials are not among the
                // allowed authenticators; without it build() throws IllegalArgumentException.
                builder.setNegativeButtonText(AppLocale.localizedString(R.string.lock_pin_title));
                BiometricPrompt.PromptInfo promptInfo = builder.build();
                // API 28 and later use the context's main executor. Older releases use an executor
                // built on a Handler for the context's main looper.
                Executor executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ContextCompat.getMainExecutor(context) : ExecutorCompat.create(new Handler(context.getMainLooper()));
                // The callback holds the variant 1 unlock action and the reset state.
                // ResultCallback decides which one runs on which outcome.
                ResultCallback authCallback = new ResultCallback(unlockAction, resetState, 0);
                // authenticate shows the prompt at once; the callback's methods are dispatched on
                // the executor chosen above, which runs on the main thread.
                new BiometricPrompt(context, executor, authCallback).authenticate(promptInfo);
                return Unit.INSTANCE;
        }
    }
}
