package app.ui;

/**
 * The shared content lambdas ComposableScreens wraps. The
 * ComposableScreens entries built from them are read only by LambdaSwitch's list sections (20..23), which
 * only SingletonLambdas entries that no screen reads use. So each field is declared, without content.
 */
public final class ScreenLambdas {
    public static final ScreenLambdas lambdaG1 = null;
    public static final ScreenLambdas lambdaH1 = null;
    public static final ScreenLambdas lambdaI1 = null;
    public static final ScreenLambdas lambdaJ1 = null;
    public static final ScreenLambdas lambdaK1 = null;
    public static final ScreenLambdas lambdaL1 = null;
    public static final ScreenLambdas lambdaM1 = null;
    public static final ScreenLambdas lambdaN1 = null;
    public static final ScreenLambdas lambdaO1 = null;
    public static final ScreenLambdas lambdaP1 = null;
    public static final ScreenLambdas lambdaQ1 = null;
    public static final ScreenLambdas lambdaR1 = null;
    public static final ScreenLambdas lambdaS1 = null;
    public static final ScreenLambdas lambdaT1 = null;
    public static final ScreenLambdas lambdaUpperT = null;
    public static final ScreenLambdas lambdaUpperY = null;
    public static final ScreenLambdas lambdaX = null;
    public static final ScreenLambdas lambdaZ = null;
    // Read by DialogSlots and ScreenSlots, whose entries no screen reads either.
    public static final ScreenLambdas lambdaA = null, lambdaB = null, lambdaC = null, lambdaD = null, lambdaF = null, lambdaH = null;
    public static final ScreenLambdas lambdaI = null, lambdaQ = null, lambdaT = null, lambdaX3 = null, lambdaY = null, lambdaUpperB = null;

    private ScreenLambdas() {
    }
}
