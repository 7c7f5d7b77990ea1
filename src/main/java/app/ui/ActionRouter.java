package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the composable selected by $id, passing on the caller's change flags.
public final class ActionRouter implements Function2 {
    /**
     * Caller's change flags. They are stored once, and invoke sets the low bit on its own copy on
     * every call, so this field never changes.
     */
    public final int $changed;
    public final int $id;

    /**
     * The flags come first and the id second, the reverse of the field order. Swapping them at a
     * call site compiles but restarts the wrong composable.
     */
    public ActionRouter(int i, int i2) {
        this.$id = i2;
        this.$changed = i;
    }

    /**
     * The second argument is unboxed only as an Integer check; its value is ignored and the stored
     * flags are forwarded instead. A non-Integer argument throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        // Computed once and shared by every branch. Example: a stored value of 4 becomes 5, a
        // value of 5 stays 5.
        int i2 = this.$changed | 1;
        // Ids 0 through 28 are matched exactly. Any other id, including negative ones, falls to
        // the default branch and draws the loading spinner, so an unknown id never throws here.
        switch (i) {
            case 0:
                q0.c_2.a(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 1:
                q0.c_2.g(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 2:
                ProfileCard.drawProfileCard(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 3:
                SettingsUiUtils.showLockSettingsScreen(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 4:
                SettingsUiUtils.showServerListSection(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 5:
                SettingsUiUtils.showBackupActions(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 6:
                SetupWidgets.drawSetupCard(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 7:
                SetupWidgets.drawSetupFooter(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 8:
                ProfileCard.drawProfileSettings(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 9:
                MainScreenParts.drawMainScreen(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 10:
                MainScreenParts.drawKeypadScreen(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 11:
                MainScreenParts.drawErrorState(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 12:
                MainScreenParts.drawErrorState(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 13:
                MainScreenParts.drawSetupStep(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 14:
                MainScreenParts.drawSetupStep(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 15:
                ParcelWriter.writeHeader(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 16:
                ParcelWriter.writeBody(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 17:
                ParcelWriter.writeFooter(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 18:
                EditorPane.drawEditorPane(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 19:
                ProfileCard.drawProfileAvatar(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 20:
                ProfileCard.drawProfileStats(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 21:
                ProfileCard.drawProfileBadge(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 22:
                ProfileCard.drawProfileActions(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 23:
                ProfileCard.drawProfileLinks(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 24:
                ProfileCard.drawProfileName(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 25:
                ProfileCard.drawProfileFooter(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 26:
                ProfileCard.drawProfileDivider(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            case 27:
                ExtraKeysToolbar.renderTerminalScreen(composer, O.d_2.W(i2));
                return Unit.INSTANCE;
            case 28:
                ScreenHelpers.orbitAnimation(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
            default:
                ScreenHelpers.loadingSpinner(O.d_2.W(i2), composer);
                return Unit.INSTANCE;
        }
    }
}
