/*
 * Composable body for three profile widgets, selected by kind, which each constructor fixes to 0,
 * 1 or 2. The three shared Object fields hold different types per kind and are cast back in the
 * matching case. Kinds 0 and 1 draw a button whose click handler is a ProfileEffect that is kept
 * across recompositions, rebuilt only when its inputs change, and enabled only when a text is not
 * blank. Kind 2 draws the account card, an optional error and an optional button, each read from a
 * state holder on every composition.
 */
package app.ui;

import android.content.Context;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccountCircleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.assistant.ValueSupplier;
import app.setup2.Account;
import app.ssh.Snippet;
import app.ui.signin.ErrorColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import lowered.M3Button;

public final class ProfileSectionContent implements Function2 {
    public final int kind;
    /**
     * Holds the text for kind 0, the Function1 callback for kind 1 and a Context for kind 2.
     */
    public final Object context;
    /**
     * Holds a W3.c_2 for kind 0, the Snippet for kind 1 and a state holder with a nullable String
     * for kind 2.
     */
    public final Object payload;
    public final O.a0_2 stateHolder;
    /**
     * Holds a B0.b_2 for kind 0 and a state holder for kinds 1 and 2; kind 2 reads it as a
     * non-null Boolean.
     */
    public final Object extra;

    // Constructor 1: Case 0
    public ProfileSectionContent(B0.b_2 repository, O.a0_2 stateHolder, W3.c_2 scope, String text) {
        this.kind = 0;
        this.context = text;
        this.payload = scope;
        this.extra = repository;
        this.stateHolder = stateHolder;
    }

    // Constructor 2: Case 1
    public ProfileSectionContent(Function1 callback, Snippet snippet, O.a0_2 stateHolder, O.a0_2 extraState) {
        this.kind = 1;
        this.context = callback;
        this.payload = snippet;
        this.stateHolder = stateHolder;
        this.extra = extraState;
    }

    // Constructor 3: Case 2
    public ProfileSectionContent(Context context, O.a0_2 stateHolder, O.a0_2 payloadState, O.a0_2 extraState) {
        this.kind = 2;
        this.context = context;
        this.stateHolder = stateHolder;
        this.payload = payloadState;
        this.extra = extraState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        Object capturedValue2;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                String stringContext = (String) this.context;
                // For example, a text of only spaces gives false, which is passed to Button as its
                // third argument.
                boolean isNotBlank = !StringsKt.isBlank(stringContext);
                composer.Q(2039258089);
                
                W3.c_2 scope = (W3.c_2) this.payload;
                boolean scopeChanged = composer.h(scope);
                B0.b_2 repo = (B0.b_2) this.extra;
                
                // Using | rather than || makes all three checks run on every composition, even
                // after one of them has reported a change.
                boolean changed = scopeChanged | composer.h(repo) | composer.f(stringContext);
                Object rememberedValue = composer.G();
                
                // The ProfileEffect is rebuilt when scope, repo or the text changed or nothing is
                // stored yet; otherwise the stored one, which holds the earlier arguments, is
                // reused.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ProfileEffect(repo, this.stateHolder, scope, stringContext);
                    composer.a0(rememberedValue);
                }
                
                Function0 effect = (Function0) rememberedValue;
                composer.p(false);

                ComposableLambda lambda = ProfileDefaults.buttonContent;
                
                M3Button.Button(effect, null, isNotBlank, null, null, null, null, null, null, lambda, composer, 805306368, 506);
                return Unit.INSTANCE;

            case 1:
                Composer composerCase1 = (Composer) composerObj;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerCase1.getSkipping()) {
                    composerCase1.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                O.a0_2 nameState = this.stateHolder;
                String name = (String) nameState.getValue();
                boolean nameNotBlank = !StringsKt.isBlank(name);
                composerCase1.Q(-622585722);
                
                Function1 func = (Function1) this.context;
                boolean funcChanged = composerCase1.f(func);
                Snippet snippet = (Snippet) this.payload;
                
                // Only func and snippet are compared. nameState and extra are passed to a rebuilt
                // ProfileEffect, but a change to either holder alone keeps the stored one.
                boolean changedCase1 = funcChanged | composerCase1.f(snippet);
                Object rememberedCase1 = composerCase1.G();
                
                if (changedCase1 || rememberedCase1 == Composer.Companion.getEmpty()) {
                    rememberedCase1 = new ProfileEffect(func, snippet, (O.a0_2) this.extra, nameState);
                    composerCase1.a0(rememberedCase1);
                }
                
                Function0 effectCase12 = (Function0) rememberedCase1;
                composerCase1.p(false);

                ComposableLambda lambda2 = ButtonColors.colors;
                
                M3Button.Button(effectCase12, null, nameNotBlank, null, null, null, null, null, null, lambda2, composerCase1, 805306368, 506);
                return Unit.INSTANCE;

            default: // Case 2
                Composer composerCase2 = (Composer) composerObj;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerCase2.getSkipping()) {
                    composerCase2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // Kind 2 expects stateHolder to hold an Account or null; null skips the card, but
                // the group opened below is still closed.
                Account account = (Account) this.stateHolder.getValue();
                
                composerCase2.Q(-1531713377);
                capturedValue2 = Composer.Companion.getEmpty();

                if (account != null) {
                    n0.d_2 scopeContent = AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE);
                    String accName = account.name;
                    boolean isBlankName = StringsKt.isBlank(accName);
                    String email = account.email;
                    // When the name is blank, the email becomes the title and there
                    // is no subtitle. Otherwise the name is the title and the email is the
                    // subtitle.
                    String displayEmail = isBlankName ? email : accName;
                    String subtitle = isBlankName ? null : email;

                    composerCase2.Q(-286684893);
                    Object rememberedSupplier = composerCase2.G();
                    
                    // With no change checks, a ValueSupplier is built only when nothing is stored
                    // yet and is then reused on every later composition.
                    if (rememberedSupplier == capturedValue2) {
                        rememberedSupplier = new ValueSupplier(6);
                        composerCase2.a0(rememberedSupplier);
                    }
                    
                    Function0 onRefresh = (Function0) rememberedSupplier;
                    composerCase2.p(false);

                    ProfileCard.show(scopeContent, displayEmail, subtitle, true, null, false, onRefresh, composerCase2, 1575936, 48);
                }
                // This p(false) runs whether or not account is null, so it pairs with the Q call
                // made before the null check on both paths.
                composerCase2.p(false);

                // payload must hold a String or null here; a non-null message adds an error line
                // below the card.
                String errorMsg = (String) ((O.a0_2) this.payload).getValue();
                
                composerCase2.Q(-1531707980);
                if (errorMsg != null) {
                    ProfileCard.showError(errorMsg, composerCase2, 0);
                }
                composerCase2.p(false);

                // extra must hold a non-null Boolean; a null value throws NullPointerException on
                // the unboxing.
                boolean shouldShowButton = ((Boolean) ((O.a0_2) this.extra).getValue()).booleanValue();
                
                if (shouldShowButton) {
                    composerCase2.Q(-1531705755);
                    Context activityContext = (Context) this.context;
                    boolean changedContext = composerCase2.h(activityContext);
                    Object contextClick = composerCase2.G();
                    
                    // The ContextAction is rebuilt only when a different context is reported or
                    // nothing is stored, and is reused otherwise.
                    if (changedContext || contextClick == capturedValue2) {
                        contextClick = new ContextAction(activityContext, 9);
                        composerCase2.a0(contextClick);
                    }
                    
                    Function0 clickHandler = (Function0) contextClick;
                    composerCase2.p(false);

                    ComposableLambda errorColors = ErrorColors.colors;
                    
                    // Unlike kinds 0 and 1, the third argument is fixed to false here, and the
                    // final argument is 510 rather than 506.
                    M3Button.Button(clickHandler, null, false, null, null, null, null, null, null, errorColors, composerCase2, 805306368, 510);
                }

                return Unit.INSTANCE;
        }
    }
}
