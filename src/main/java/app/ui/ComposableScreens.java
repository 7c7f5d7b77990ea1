package app.ui;

/**
 * Holder of 49 W.a_2 values: screenA to screenZ and screenAA to screenAW. All are assigned once,
 * in the static block below, when the class is first loaded. The class has only static members and
 * is used through its fields.
 */
public abstract class ComposableScreens {

    public static final W.a_2 screenA;
    public static final W.a_2 screenAA;
    public static final W.a_2 screenAB;
    public static final W.a_2 screenAC;
    public static final W.a_2 screenAD;
    public static final W.a_2 screenAE;
    public static final W.a_2 screenAF;
    public static final W.a_2 screenAG;
    public static final W.a_2 screenAH;
    public static final W.a_2 screenAI;
    public static final W.a_2 screenAJ;
    public static final W.a_2 screenAK;
    public static final W.a_2 screenAL;
    public static final W.a_2 screenAM;
    public static final W.a_2 screenAN;
    public static final W.a_2 screenAO;
    public static final W.a_2 screenAP;
    public static final W.a_2 screenAQ;
    public static final W.a_2 screenAR;
    public static final W.a_2 screenAS;
    public static final W.a_2 screenAT;
    public static final W.a_2 screenAU;
    public static final W.a_2 screenAV;
    public static final W.a_2 screenAW;
    public static final W.a_2 screenB;
    public static final W.a_2 screenC;
    public static final W.a_2 screenD;
    public static final W.a_2 screenE;
    public static final W.a_2 screenF;
    public static final W.a_2 screenG;
    public static final W.a_2 screenH;
    public static final W.a_2 screenI;
    public static final W.a_2 screenJ;
    public static final W.a_2 screenK;
    public static final W.a_2 screenL;
    public static final W.a_2 screenM;
    public static final W.a_2 screenN;
    public static final W.a_2 screenO;
    public static final W.a_2 screenP;
    public static final W.a_2 screenQ;
    public static final W.a_2 screenR;
    public static final W.a_2 screenS;
    public static final W.a_2 screenT;
    public static final W.a_2 screenU;
    public static final W.a_2 screenV;
    public static final W.a_2 screenW;
    public static final W.a_2 screenX;
    public static final W.a_2 screenY;
    public static final W.a_2 screenZ;
    // ConditionalContent's button label: no screen builds a ConditionalContent, so it stays empty.
    public static final W.a_2 buttonContent = null;

    static {

        ScreenLambdas screenLambdas = ScreenLambdas.lambdaL1;
        // Every W.a_2 gets a fixed int, a lambda member and false. Keep each int next to its
        // lambda. Changing either one, or moving it to another field, makes that field a different
        // W.a_2 value.
        screenA = new W.a_2(1455073428, screenLambdas, false);
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaM1;
        screenB = new W.a_2(1499875941, screenLambdas2, false);
        ScreenLambdas screenLambdas3 = ScreenLambdas.lambdaN1;
        screenC = new W.a_2(152671177, screenLambdas3, false);
        ScreenLambdas screenLambdas4 = ScreenLambdas.lambdaO1;
        screenD = new W.a_2(970300763, screenLambdas4, false);
        ScreenLambdas screenLambdas5 = ScreenLambdas.lambdaP1;
        screenE = new W.a_2(1836807961, screenLambdas5, false);
        ScreenLambdas screenLambdas6 = ScreenLambdas.lambdaQ1;
        screenF = new W.a_2(-363831876, screenLambdas6, false);
        ScreenLambdas screenLambdas7 = ScreenLambdas.lambdaS1;
        screenG = new W.a_2(-19003714, screenLambdas7, false);
        SingletonLambdas singletonLambdas = SingletonLambdas.singleton11;
        screenH = new W.a_2(-1675109949, singletonLambdas, false);
        SingletonLambdas singletonLambdas2 = SingletonLambdas.singleton12;
        screenI = new W.a_2(-1502695868, singletonLambdas2, false);
        ScreenLambdas screenLambdas8 = ScreenLambdas.lambdaT1;
        screenJ = new W.a_2(-1387721854, screenLambdas8, false);
        // The content is the PreviewContent member read on this line; the local variable's name
        // plays no part. screenK gets primaryTextButton, screenN outlinedButton, screenQ
        // secondaryTextButton, and so on.
        PreviewContent buttonGroup = PreviewContent.primaryTextButton;
        screenK = new W.a_2(1584066496, buttonGroup, false);
        SingletonLambdas singletonLambdas3 = SingletonLambdas.singleton13;
        screenL = new W.a_2(1130810843, singletonLambdas3, false);
        SingletonLambdas singletonLambdas4 = SingletonLambdas.singleton14;
        screenM = new W.a_2(469221370, singletonLambdas4, false);
        PreviewContent cancelTextButton = PreviewContent.outlinedButton;
        screenN = new W.a_2(-215132658, cancelTextButton, false);
        SingletonLambdas singletonLambdas5 = SingletonLambdas.singleton15;
        screenO = new W.a_2(1034086123, singletonLambdas5, false);
        SingletonLambdas singletonLambdas6 = SingletonLambdas.singleton16;
        screenP = new W.a_2(-2138601974, singletonLambdas6, false);
        PreviewContent outlinedButton = PreviewContent.secondaryTextButton;
        // RestartDialog passes screenQ as the label of its non-zero variant's button, so changing
        // this entry changes that button.
        screenQ = new W.a_2(-888490069, outlinedButton, false);
        PreviewContent cancelTextButton2 = PreviewContent.tertiaryTextButton;
        screenR = new W.a_2(462895149, cancelTextButton2, false);
        // SingletonLambdas numbers do not follow field order. screenS takes singleton18 because
        // singleton17 goes to screenAD. singleton10 goes to screenAB, and singleton5 to singleton9
        // are spread across screenAJ to screenAS.
        SingletonLambdas singletonLambdas7 = SingletonLambdas.singleton18;
        screenS = new W.a_2(1850279410, singletonLambdas7, false);
        SingletonLambdas singletonLambdas8 = SingletonLambdas.singleton19;
        screenT = new W.a_2(-1768995277, singletonLambdas8, false);
        PreviewContent titleTextButton = PreviewContent.sectionHeader;
        screenU = new W.a_2(-2070051679, titleTextButton, false);
        PreviewContent actionTextButton = PreviewContent.cancelTextButton;
        screenV = new W.a_2(1747740259, actionTextButton, false);
        PreviewContent iconTextButton = PreviewContent.closeTextButton;
        screenW = new W.a_2(440597861, iconTextButton, false);
        SingletonLambdas singletonLambdas9 = SingletonLambdas.singleton20;
        screenX = new W.a_2(-153967766, singletonLambdas9, false);
        SingletonLambdas singletonLambdas10 = SingletonLambdas.singleton21;
        screenY = new W.a_2(-576172677, singletonLambdas10, false);
        SingletonLambdas singletonLambdas11 = SingletonLambdas.singleton22;
        screenZ = new W.a_2(806330610, singletonLambdas11, false);
        ScreenLambdas screenLambdas9 = ScreenLambdas.lambdaUpperT;
        screenAA = new W.a_2(440917082, screenLambdas9, false);
        SingletonLambdas singletonLambdas12 = SingletonLambdas.singleton10;
        screenAB = new W.a_2(-1602224031, singletonLambdas12, false);
        ScreenLambdas screenLambdas10 = ScreenLambdas.lambdaR1;
        // ScreenLambdas.lambdaR1 sits here rather than between screenF and screenG.
        screenAC = new W.a_2(914436025, screenLambdas10, false);
        SingletonLambdas singletonLambdas13 = SingletonLambdas.singleton17;
        screenAD = new W.a_2(-1128705088, singletonLambdas13, false);
        PreviewContent closeOnBackHandler = PreviewContent.firstItem;
        screenAE = new W.a_2(1387954968, closeOnBackHandler, false);
        SingletonLambdas singletonLambdas14 = SingletonLambdas.singleton23;
        screenAF = new W.a_2(-655186145, singletonLambdas14, false);
        PreviewContent infoDialog = PreviewContent.secondItem;
        screenAG = new W.a_2(1861473911, infoDialog, false);
        SingletonLambdas singletonLambdas15 = SingletonLambdas.singleton24;
        screenAH = new W.a_2(-181667202, singletonLambdas15, false);
        PreviewContent errorDialog = PreviewContent.thirdItem;
        screenAI = new W.a_2(-1959974442, errorDialog, false);
        SingletonLambdas singletonLambdas16 = SingletonLambdas.singleton5;
        screenAJ = new W.a_2(291851741, singletonLambdas16, false);
        ScreenLambdas screenLambdas11 = ScreenLambdas.lambdaX;
        screenAK = new W.a_2(-1012936556, screenLambdas11, false);
        SingletonLambdas singletonLambdas17 = SingletonLambdas.singleton6;
        screenAL = new W.a_2(1238889627, singletonLambdas17, false);
        ScreenLambdas screenLambdas12 = ScreenLambdas.lambdaUpperY;
        screenAM = new W.a_2(-1818785316, screenLambdas12, false);
        ScreenLambdas screenLambdas13 = ScreenLambdas.lambdaZ;
        screenAN = new W.a_2(-65898670, screenLambdas13, false);
        SingletonLambdas singletonLambdas18 = SingletonLambdas.singleton7;
        screenAO = new W.a_2(-2109039783, singletonLambdas18, false);
        ScreenLambdas screenLambdas14 = ScreenLambdas.lambdaG1;
        screenAP = new W.a_2(423272403, screenLambdas14, false);
        SingletonLambdas singletonLambdas19 = SingletonLambdas.singleton8;
        screenAQ = new W.a_2(-1150948180, singletonLambdas19, false);
        PreviewContent navigationItem = PreviewContent.chipItem;
        // screenAR wraps PreviewContent.chipItem, a different member from the headerItem used by
        // DialogSlots.
        screenAR = new W.a_2(1569576526, navigationItem, false);
        SingletonLambdas singletonLambdas20 = SingletonLambdas.singleton9;
        screenAS = new W.a_2(-1960435637, singletonLambdas20, false);
        ScreenLambdas screenLambdas15 = ScreenLambdas.lambdaH1;
        screenAT = new W.a_2(-2061653605, screenLambdas15, false);
        ScreenLambdas screenLambdas16 = ScreenLambdas.lambdaI1;
        screenAU = new W.a_2(1631420599, screenLambdas16, false);
        ScreenLambdas screenLambdas17 = ScreenLambdas.lambdaJ1;
        screenAV = new W.a_2(-332918959, screenLambdas17, false);
        ScreenLambdas screenLambdas18 = ScreenLambdas.lambdaK1;
        screenAW = new W.a_2(-1856415231, screenLambdas18, false);
    }
}
