package app.ui;

/**
 * Content lambdas ScreenSlots wraps. ScreenSlots's entries are read only by ComposeListLambda, which no screen
 * builds, so each field is declared, without content (as in ScreenLambdas).
 */
public final class NavLambdas {
    public static final NavLambdas lambdaP1 = null, lambdaQ1 = null, lambdaR1 = null, lambdaS1 = null, lambdaT1 = null;

    private NavLambdas() {
    }
}
