/*
 * Supplies fixed pieces of Compose content, each picked by an integer id, through thirty shared
 * instances held in static fields. invoke casts its arguments to a Composer and a Number of change
 * flags. Every branch first tests whether the composer may skip and, if so, jumps to the group
 * end. Otherwise it draws a text label from a string resource, a literal text or an Edit icon.
 * Some branches instead build a callback once per composition slot and hand it to
 * ScreenHelpers.contentSection or SettingsUiUtils.showFilledButton. Every path ends by returning
 * Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.foundation.layout.LoweredLayout;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.assistant.LambdaSwitch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sh.codetor.R;
import lowered.M3Icon;
import lowered.M3Text;

/**
 * One Function2 per id, shared through the singleton fields. The only state is $id, so each shared
 * instance always renders the same content and can be reused by any caller.
 */
public final class SingletonLambdas implements Function2 {
    /**
     * Selects the branch in invoke; it is final, so an instance never changes what it renders.
     */
    public final int $id;
    /**
     * The field suffix equals the id: singletonN is id N. Renumbering a field
     * or a case changes what every caller of that field renders.
     */
    public static final SingletonLambdas singleton0 = new SingletonLambdas(0);
    /**
     * All these fields are created together during class initialization, so the first access to
     * any one of them builds all thirty.
     */
    public static final SingletonLambdas singleton1 = new SingletonLambdas(1);
    public static final SingletonLambdas singleton2 = new SingletonLambdas(2);
    public static final SingletonLambdas singleton3 = new SingletonLambdas(3);
    public static final SingletonLambdas singleton4 = new SingletonLambdas(4);
    public static final SingletonLambdas singleton5 = new SingletonLambdas(5);
    public static final SingletonLambdas singleton6 = new SingletonLambdas(6);
    public static final SingletonLambdas singleton7 = new SingletonLambdas(7);
    public static final SingletonLambdas singleton8 = new SingletonLambdas(8);
    public static final SingletonLambdas singleton9 = new SingletonLambdas(9);
    public static final SingletonLambdas singleton10 = new SingletonLambdas(10);
    public static final SingletonLambdas singleton11 = new SingletonLambdas(11);
    public static final SingletonLambdas singleton12 = new SingletonLambdas(12);
    public static final SingletonLambdas singleton13 = new SingletonLambdas(13);
    public static final SingletonLambdas singleton14 = new SingletonLambdas(14);
    public static final SingletonLambdas singleton15 = new SingletonLambdas(15);
    public static final SingletonLambdas singleton16 = new SingletonLambdas(16);
    public static final SingletonLambdas singleton17 = new SingletonLambdas(17);
    public static final SingletonLambdas singleton18 = new SingletonLambdas(18);
    public static final SingletonLambdas singleton19 = new SingletonLambdas(19);
    public static final SingletonLambdas singleton20 = new SingletonLambdas(20);
    public static final SingletonLambdas singleton21 = new SingletonLambdas(21);
    public static final SingletonLambdas singleton22 = new SingletonLambdas(22);
    public static final SingletonLambdas singleton23 = new SingletonLambdas(23);
    public static final SingletonLambdas singleton24 = new SingletonLambdas(24);
    public static final SingletonLambdas singleton25 = new SingletonLambdas(25);
    public static final SingletonLambdas singleton26 = new SingletonLambdas(26);
    public static final SingletonLambdas singleton27 = new SingletonLambdas(27);
    public static final SingletonLambdas singleton28 = new SingletonLambdas(28);
    public static final SingletonLambdas singleton29 = new SingletonLambdas(29);

    /**
     * Public and unchecked: callers may build extra instances, for example new
     * SingletonLambdas(-1), which renders the same as singleton29.
     */
    public SingletonLambdas(int id) {
        this.$id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        // Cast without a check; a non-Composer argument throws ClassCastException before the
        // switch.
        Composer composer = (Composer) composerValue;
        // Accepts any Number, not only Integer, and truncates it with intValue; a null flags
        // argument throws NullPointerException here.
        int changed = ((Number) changedValue).intValue();
        // Switches on the instance field rather than on an argument, so two calls on the same
        // instance always take the same branch.
        switch (this.$id) {
            case 0:
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    // After skipToGroupEnd, break leaves the switch, so no drawing call runs on
                    // this pass and the group's earlier output stays in place.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The label is looked up on every non-skipped pass, so it follows the current
                    // locale and resource configuration. The other Text arguments are the same
                    // values every text branch here passes.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.server_key_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 1:
                // Worked example: changed 6 gives 6 & 3 = 2, so the branch skips if the composer
                // allows it. Changed 3 gives 3 and always redraws, as does changed 0.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Cases 0 to 2 draw the server key, arguments and host labels, in that id
                    // order.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.server_args_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 2:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.server_host_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 3:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // A literal rather than a resource, so this sample text is the same in every
                    // locale, and changing it needs no string resource edit.
                    M3Text.Text("-L 8080:localhost:80", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                }
            case 4:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Draws the filled Edit icon from the Material icon set, with the localized
                    // edit string as its second argument.
                    M3Icon.Icon(EditKt.getEdit(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.edit, composer, 0), null, 0L, composer, 0, 12);
                    break;
                }
            case 5:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Every cached-callback branch follows the same order: startReplaceGroup with
                    // its own constant, rememberedValue, create and store with updateRememberedValue
                    // only when it returned Composer.Empty, then endReplaceGroup. A LambdaSwitch is built
                    // only on that path; otherwise the stored callback is reused. Keep the group
                    // calls paired, and give a new branch its own constant.
                    composer.startReplaceGroup(-1880844835);
                    // Reads the value stored at this position of the current group; on the first
                    // pass it is Composer.Empty.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // LambdaSwitch ids 16 to 23 are handed out in case order, with case 5
                        // getting 16 and case 24 getting 23, and they do not equal this class's
                        // id.
                        rememberedValue = new LambdaSwitch(16);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Throws ClassCastException if the remembered slot holds anything that is not
                    // a Function1.
                    Function1 onSection = (Function1) rememberedValue;
                    // Must follow the matching startReplaceGroup on every path through this
                    // branch; no early return sits between them, which keeps the pair balanced.
                    composer.endReplaceGroup();
                    // Called after endReplaceGroup, so only the lookup and store sit inside the
                    // replace group, while contentSection runs on every non-skipped pass.
                    ScreenHelpers.contentSection(onSection, composer, 6);
                    break;
                }
            case 6:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Case 6 follows case 5 step for step, with only the group constant and
                    // LambdaSwitch 17 differing. A change to these shared steps must be made in
                    // each such branch separately, as no common helper exists.
                    composer.startReplaceGroup(1134265057);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new LambdaSwitch(17);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 onSection2 = (Function1) rememberedValue2;
                    composer.endReplaceGroup();
                    // Cases 5, 6, 7, 10, 17, 23 and 24 all end in contentSection with the same
                    // flag value 6 and differ only in the callback they pass.
                    ScreenHelpers.contentSection(onSection2, composer, 6);
                    break;
                }
            case 7:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    composer.startReplaceGroup(1361967584);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new LambdaSwitch(18);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function1 onSection3 = (Function1) rememberedValue3;
                    composer.endReplaceGroup();
                    ScreenHelpers.contentSection(onSection3, composer, 6);
                    break;
                }
            case 8:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Draws only the about label, yet the skip test still runs first, so even this
                    // fixed text is skipped when the flags allow it.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.about, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 9:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Built on every pass outside the group calls, unlike the callback below, which
                    // is built only when the lookup returns Composer.Empty.
                    Arrangement.HorizontalOrVertical spacedBy = LoweredLayout.spacedBy(6);
                    composer.startReplaceGroup(-1197703469);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new LambdaSwitch(19);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function1 onSection4 = (Function1) rememberedValue4;
                    composer.endReplaceGroup();
                    // Passes the spacing as the fifth argument and the remembered callback as the
                    // ninth; the other leading positions get null or false.
                    SettingsUiUtils.showFilledButton(null, null, null, false, spacedBy, null, null, false, onSection4, composer, 100687872, 239);
                    break;
                }
            case 10:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    composer.startReplaceGroup(-1310848756);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new LambdaSwitch(20);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    Function1 onSection5 = (Function1) rememberedValue5;
                    composer.endReplaceGroup();
                    ScreenHelpers.contentSection(onSection5, composer, 6);
                    break;
                }
            case 11:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Cases 11 to 16, 18 to 22 and 25 to 28, like 0 to 2 and 8, are the same
                    // resource-backed Text call and differ only in the R.string id. Adding a label
                    // means copying one with a new id and a new field.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.claude_sign_out, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 12:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.claude_sessions, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 13:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Cases 13 and 14 draw the remove and keep texts as two separate shared
                    // instances; each draws one label with no click handling of its own.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.remove, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 14:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.keep, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 15:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.authorized_keys_hint, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 16:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.authorized_keys_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 17:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Case 17 is the only cached-callback branch between 11 and 22; it uses
                    // LambdaSwitch 21.
                    composer.startReplaceGroup(1704258447);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new LambdaSwitch(21);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Function1 onSection6 = (Function1) rememberedValue6;
                    composer.endReplaceGroup();
                    ScreenHelpers.contentSection(onSection6, composer, 6);
                    break;
                }
            case 18:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.restart_confirm, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 19:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Case 19 draws the reset confirmation text and case 18 the restart one; each
                    // is a separate id, so callers pick the prompt by field.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.reset_confirm, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 20:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.install, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 21:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Cases 21 and 22 give the first and repeat PIN labels as separate instances,
                    // so each can be placed through its own field.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.pin_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 22:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.pin_repeat_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 23:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Cases 23 and 24 cache LambdaSwitch 22 and 23, the last two of that range.
                    composer.startReplaceGroup(424398097);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new LambdaSwitch(22);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    Function1 onSection7 = (Function1) rememberedValue7;
                    composer.endReplaceGroup();
                    ScreenHelpers.contentSection(onSection7, composer, 6);
                    break;
                }
            case 24:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    composer.startReplaceGroup(-855461483);
                    Object rememberedValue8 = composer.rememberedValue();
                    if (rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new LambdaSwitch(23);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    Function1 onSection8 = (Function1) rememberedValue8;
                    composer.endReplaceGroup();
                    ScreenHelpers.contentSection(onSection8, composer, 6);
                    break;
                }
            case 25:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // As in every text branch, the composer goes to stringResource, so the lookup
                    // reads its configuration from the composition.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.site_repo_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 26:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.site_folder_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 27:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.site_port_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 28:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The last numbered case; singleton28 is the highest field with a case of its
                    // own.
                    M3Text.Text(StringResources_androidKt.stringResource(R.string.site_branch_label, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            // Reached by singleton29 and by any id the cases above do not match.
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Literal text like case 3, passed with the same flag value 6 instead of the 0
                    // that resource-backed labels pass.
                    M3Text.Text("main", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                }
        }
        // Reached after every branch, skipped or drawn, so callers always get Unit.INSTANCE and
        // never null.
        return Unit.INSTANCE;
    }
}
