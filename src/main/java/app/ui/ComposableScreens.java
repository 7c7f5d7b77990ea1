/*
 * Builds a fixed table of Compose lambda instances once, at class initialization, and other code
 * reads them as static fields. The static block pairs each field with a member of ScreenLambdas,
 * SingletonLambdas or PreviewContent and a fixed int key, then hands both to
 * ComposableLambdaKt.composableLambdaInstance. The first read of any field runs the whole block,
 * which also initializes those three holder classes. If that throws, this class fails to
 * initialize and later reads throw NoClassDefFoundError. Once the block has run, the fields do not
 * change.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holder of 49 ComposableLambda values: screenA to screenZ and screenAA to screenAW. All are assigned once,
 * in the static block below, when the class is first loaded. The class has only static members and
 * is used through its fields.
 */
public abstract class ComposableScreens {

    /**
     * Each field is final and has no initializer, so it must be assigned exactly once in the
     * static block. Java rejects the class if one is skipped or assigned twice, so a new slot
     * needs both a declaration and one assignment.
     */
    public static final ComposableLambda screenA;
    /**
     * The two-letter fields are declared before screenB but assigned after screenZ. Declaration
     * order has no effect on the values; only the assignment in the static block sets them.
     */
    public static final ComposableLambda screenAA;
    public static final ComposableLambda screenAB;
    public static final ComposableLambda screenAC;
    public static final ComposableLambda screenAD;
    public static final ComposableLambda screenAE;
    public static final ComposableLambda screenAF;
    public static final ComposableLambda screenAG;
    public static final ComposableLambda screenAH;
    public static final ComposableLambda screenAI;
    public static final ComposableLambda screenAJ;
    public static final ComposableLambda screenAK;
    public static final ComposableLambda screenAL;
    public static final ComposableLambda screenAM;
    public static final ComposableLambda screenAN;
    public static final ComposableLambda screenAO;
    public static final ComposableLambda screenAP;
    public static final ComposableLambda screenAQ;
    public static final ComposableLambda screenAR;
    public static final ComposableLambda screenAS;
    public static final ComposableLambda screenAT;
    public static final ComposableLambda screenAU;
    public static final ComposableLambda screenAV;
    public static final ComposableLambda screenAW;
    public static final ComposableLambda screenB;
    public static final ComposableLambda screenC;
    public static final ComposableLambda screenD;
    public static final ComposableLambda screenE;
    public static final ComposableLambda screenF;
    public static final ComposableLambda screenG;
    public static final ComposableLambda screenH;
    public static final ComposableLambda screenI;
    public static final ComposableLambda screenJ;
    public static final ComposableLambda screenK;
    public static final ComposableLambda screenL;
    public static final ComposableLambda screenM;
    public static final ComposableLambda screenN;
    public static final ComposableLambda screenO;
    public static final ComposableLambda screenP;
    public static final ComposableLambda screenQ;
    public static final ComposableLambda screenR;
    public static final ComposableLambda screenS;
    public static final ComposableLambda screenT;
    public static final ComposableLambda screenU;
    public static final ComposableLambda screenV;
    public static final ComposableLambda screenW;
    public static final ComposableLambda screenX;
    public static final ComposableLambda screenY;
    public static final ComposableLambda screenZ;
    // ConditionalContent's button label: no screen builds a ConditionalContent, so it stays empty.
    public static final ComposableLambda buttonContent = null;

    static {

        // Each local is read once and only names the lambda member for the next call. Local names
        // often do not match the member they hold, so go by the right-hand side.
        ScreenLambdas screenLambdas = ScreenLambdas.lambdaL1;
        // Every ComposableLambda gets a fixed int, a lambda member and false. Keep each int next to its
        // lambda. Changing either one, or moving it to another field, makes that field a different
        // ComposableLambda value.
        screenA = ComposableLambdaKt.composableLambdaInstance(1455073428, false, screenLambdas);
        // ScreenLambdas members lambdaL1 to lambdaQ1 go to screenA to screenF in order, then
        // lambdaS1 goes to screenG. lambdaR1 is skipped here and used later by screenAC.
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaM1;
        // The false argument is the tracked flag of composableLambdaInstance, so none of these
        // instances is tracked.
        screenB = ComposableLambdaKt.composableLambdaInstance(1499875941, false, screenLambdas2);
        ScreenLambdas screenLambdas3 = ScreenLambdas.lambdaN1;
        screenC = ComposableLambdaKt.composableLambdaInstance(152671177, false, screenLambdas3);
        ScreenLambdas screenLambdas4 = ScreenLambdas.lambdaO1;
        screenD = ComposableLambdaKt.composableLambdaInstance(970300763, false, screenLambdas4);
        ScreenLambdas screenLambdas5 = ScreenLambdas.lambdaP1;
        screenE = ComposableLambdaKt.composableLambdaInstance(1836807961, false, screenLambdas5);
        ScreenLambdas screenLambdas6 = ScreenLambdas.lambdaQ1;
        screenF = ComposableLambdaKt.composableLambdaInstance(-363831876, false, screenLambdas6);
        ScreenLambdas screenLambdas7 = ScreenLambdas.lambdaS1;
        screenG = ComposableLambdaKt.composableLambdaInstance(-19003714, false, screenLambdas7);
        // SingletonLambdas members start at singleton11 for screenH. singleton5 to singleton10 and
        // singleton17 appear further down, so the member numbers do not follow field order.
        SingletonLambdas singletonLambdas = SingletonLambdas.singleton11;
        screenH = ComposableLambdaKt.composableLambdaInstance(-1675109949, false, singletonLambdas);
        SingletonLambdas singletonLambdas2 = SingletonLambdas.singleton12;
        screenI = ComposableLambdaKt.composableLambdaInstance(-1502695868, false, singletonLambdas2);
        ScreenLambdas screenLambdas8 = ScreenLambdas.lambdaT1;
        screenJ = ComposableLambdaKt.composableLambdaInstance(-1387721854, false, screenLambdas8);
        // buttonGroup holds PreviewContent.primaryTextButton. screenK is the first field built
        // from PreviewContent.
        PreviewContent buttonGroup = PreviewContent.primaryTextButton;
        screenK = ComposableLambdaKt.composableLambdaInstance(1584066496, false, buttonGroup);
        SingletonLambdas singletonLambdas3 = SingletonLambdas.singleton13;
        screenL = ComposableLambdaKt.composableLambdaInstance(1130810843, false, singletonLambdas3);
        SingletonLambdas singletonLambdas4 = SingletonLambdas.singleton14;
        screenM = ComposableLambdaKt.composableLambdaInstance(469221370, false, singletonLambdas4);
        // Despite its name, this cancelTextButton holds PreviewContent.outlinedButton, so screenN
        // wraps outlinedButton.
        PreviewContent cancelTextButton = PreviewContent.outlinedButton;
        screenN = ComposableLambdaKt.composableLambdaInstance(-215132658, false, cancelTextButton);
        SingletonLambdas singletonLambdas5 = SingletonLambdas.singleton15;
        screenO = ComposableLambdaKt.composableLambdaInstance(1034086123, false, singletonLambdas5);
        SingletonLambdas singletonLambdas6 = SingletonLambdas.singleton16;
        screenP = ComposableLambdaKt.composableLambdaInstance(-2138601974, false, singletonLambdas6);
        // The local outlinedButton holds PreviewContent.secondaryTextButton, which screenQ wraps.
        // RestartDialog uses screenQ as the label of its non-zero variant button.
        PreviewContent outlinedButton = PreviewContent.secondaryTextButton;
        screenQ = ComposableLambdaKt.composableLambdaInstance(-888490069, false, outlinedButton);
        // cancelTextButton2 holds PreviewContent.tertiaryTextButton. screenR wraps it, and
        // RestartDialog variant 0 uses screenR as its button label.
        PreviewContent cancelTextButton2 = PreviewContent.tertiaryTextButton;
        screenR = ComposableLambdaKt.composableLambdaInstance(462895149, false, cancelTextButton2);
        // singleton17 is skipped between singleton16 and singleton18 here; it is assigned to
        // screenAD.
        SingletonLambdas singletonLambdas7 = SingletonLambdas.singleton18;
        screenS = ComposableLambdaKt.composableLambdaInstance(1850279410, false, singletonLambdas7);
        SingletonLambdas singletonLambdas8 = SingletonLambdas.singleton19;
        screenT = ComposableLambdaKt.composableLambdaInstance(-1768995277, false, singletonLambdas8);
        // titleTextButton holds PreviewContent.sectionHeader, so screenU wraps a header member,
        // not a button member.
        PreviewContent titleTextButton = PreviewContent.sectionHeader;
        screenU = ComposableLambdaKt.composableLambdaInstance(-2070051679, false, titleTextButton);
        // The PreviewContent.cancelTextButton member goes to screenV, unlike the earlier local
        // named cancelTextButton that fed screenN.
        PreviewContent actionTextButton = PreviewContent.cancelTextButton;
        screenV = ComposableLambdaKt.composableLambdaInstance(1747740259, false, actionTextButton);
        // iconTextButton holds PreviewContent.closeTextButton, which screenW wraps.
        PreviewContent iconTextButton = PreviewContent.closeTextButton;
        screenW = ComposableLambdaKt.composableLambdaInstance(440597861, false, iconTextButton);
        SingletonLambdas singletonLambdas9 = SingletonLambdas.singleton20;
        screenX = ComposableLambdaKt.composableLambdaInstance(-153967766, false, singletonLambdas9);
        SingletonLambdas singletonLambdas10 = SingletonLambdas.singleton21;
        screenY = ComposableLambdaKt.composableLambdaInstance(-576172677, false, singletonLambdas10);
        SingletonLambdas singletonLambdas11 = SingletonLambdas.singleton22;
        screenZ = ComposableLambdaKt.composableLambdaInstance(806330610, false, singletonLambdas11);
        // From screenAA on, the ScreenLambdas members come in a different run: lambdaUpperT,
        // lambdaR1, lambdaX, lambdaUpperY, lambdaZ, then lambdaG1 to lambdaK1.
        ScreenLambdas screenLambdas9 = ScreenLambdas.lambdaUpperT;
        screenAA = ComposableLambdaKt.composableLambdaInstance(440917082, false, screenLambdas9);
        SingletonLambdas singletonLambdas12 = SingletonLambdas.singleton10;
        screenAB = ComposableLambdaKt.composableLambdaInstance(-1602224031, false, singletonLambdas12);
        ScreenLambdas screenLambdas10 = ScreenLambdas.lambdaR1;
        screenAC = ComposableLambdaKt.composableLambdaInstance(914436025, false, screenLambdas10);
        SingletonLambdas singletonLambdas13 = SingletonLambdas.singleton17;
        screenAD = ComposableLambdaKt.composableLambdaInstance(-1128705088, false, singletonLambdas13);
        // closeOnBackHandler holds PreviewContent.firstItem. screenAE, screenAG and screenAI take
        // firstItem, secondItem and thirdItem in that order, each followed by a SingletonLambdas
        // field.
        PreviewContent closeOnBackHandler = PreviewContent.firstItem;
        screenAE = ComposableLambdaKt.composableLambdaInstance(1387954968, false, closeOnBackHandler);
        SingletonLambdas singletonLambdas14 = SingletonLambdas.singleton23;
        screenAF = ComposableLambdaKt.composableLambdaInstance(-655186145, false, singletonLambdas14);
        // infoDialog holds PreviewContent.secondItem, which screenAG wraps.
        PreviewContent infoDialog = PreviewContent.secondItem;
        screenAG = ComposableLambdaKt.composableLambdaInstance(1861473911, false, infoDialog);
        SingletonLambdas singletonLambdas15 = SingletonLambdas.singleton24;
        screenAH = ComposableLambdaKt.composableLambdaInstance(-181667202, false, singletonLambdas15);
        // errorDialog holds PreviewContent.thirdItem, which screenAI wraps.
        PreviewContent errorDialog = PreviewContent.thirdItem;
        screenAI = ComposableLambdaKt.composableLambdaInstance(-1959974442, false, errorDialog);
        // singleton5 to singleton9 feed screenAJ, screenAL, screenAO, screenAQ and screenAS in
        // order, interleaved with fields from ScreenLambdas and PreviewContent.
        SingletonLambdas singletonLambdas16 = SingletonLambdas.singleton5;
        screenAJ = ComposableLambdaKt.composableLambdaInstance(291851741, false, singletonLambdas16);
        ScreenLambdas screenLambdas11 = ScreenLambdas.lambdaX;
        screenAK = ComposableLambdaKt.composableLambdaInstance(-1012936556, false, screenLambdas11);
        SingletonLambdas singletonLambdas17 = SingletonLambdas.singleton6;
        screenAL = ComposableLambdaKt.composableLambdaInstance(1238889627, false, singletonLambdas17);
        ScreenLambdas screenLambdas12 = ScreenLambdas.lambdaUpperY;
        screenAM = ComposableLambdaKt.composableLambdaInstance(-1818785316, false, screenLambdas12);
        ScreenLambdas screenLambdas13 = ScreenLambdas.lambdaZ;
        screenAN = ComposableLambdaKt.composableLambdaInstance(-65898670, false, screenLambdas13);
        SingletonLambdas singletonLambdas18 = SingletonLambdas.singleton7;
        screenAO = ComposableLambdaKt.composableLambdaInstance(-2109039783, false, singletonLambdas18);
        ScreenLambdas screenLambdas14 = ScreenLambdas.lambdaG1;
        screenAP = ComposableLambdaKt.composableLambdaInstance(423272403, false, screenLambdas14);
        SingletonLambdas singletonLambdas19 = SingletonLambdas.singleton8;
        screenAQ = ComposableLambdaKt.composableLambdaInstance(-1150948180, false, singletonLambdas19);
        PreviewContent navigationItem = PreviewContent.chipItem;
        // screenAR wraps PreviewContent.chipItem, a different member from the headerItem used by
        // DialogSlots.
        screenAR = ComposableLambdaKt.composableLambdaInstance(1569576526, false, navigationItem);
        SingletonLambdas singletonLambdas20 = SingletonLambdas.singleton9;
        screenAS = ComposableLambdaKt.composableLambdaInstance(-1960435637, false, singletonLambdas20);
        // The last four fields, screenAT to screenAW, take ScreenLambdas.lambdaH1 to lambdaK1 in
        // order. This completes the run that began with lambdaG1 at screenAP.
        ScreenLambdas screenLambdas15 = ScreenLambdas.lambdaH1;
        screenAT = ComposableLambdaKt.composableLambdaInstance(-2061653605, false, screenLambdas15);
        ScreenLambdas screenLambdas16 = ScreenLambdas.lambdaI1;
        screenAU = ComposableLambdaKt.composableLambdaInstance(1631420599, false, screenLambdas16);
        ScreenLambdas screenLambdas17 = ScreenLambdas.lambdaJ1;
        screenAV = ComposableLambdaKt.composableLambdaInstance(-332918959, false, screenLambdas17);
        ScreenLambdas screenLambdas18 = ScreenLambdas.lambdaK1;
        screenAW = ComposableLambdaKt.composableLambdaInstance(-1856415231, false, screenLambdas18);
    }
}
