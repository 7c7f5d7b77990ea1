package app.ui;

/**
 * Content lambdas ScreenSlots wraps. ScreenSlots's entries are read only by ComposeListLambda, which no screen
 * builds, so each field is declared, without content (as in ScreenLambdas).
 */
public final class RootLambdas {
    public static final RootLambdas lambdaT1 = null;

    private RootLambdas() {
    }
}
