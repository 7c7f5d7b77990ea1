package app.ui;

/**
 * The content blocks the ThemeKeys holders wrap. No screen reads a ThemeKeys entry, so each field is declared
 * without content (as in ScreenLambdas).
 */
public final class ComposeBlocksB {
    public static final ComposeBlocksB themeKeysBLambda3 = null, themeKeysBLambda4 = null;
    public static final ComposeBlocksB themeKeysCLambda1 = null;
    public static final ComposeBlocksB themeKeysDLambda1 = null, themeKeysDLambda2 = null, themeKeysDLambda3 = null, themeKeysDLambda6 = null, themeKeysDLambda7 = null, themeKeysDLambda10 = null, themeKeysDLambda11 = null;
    public static final ComposeBlocksB themeKeysELambda2 = null, themeKeysELambda3 = null;
    public static final ComposeBlocksB themeKeysFLambda1 = null, themeKeysFLambda2 = null;
    public static final ComposeBlocksB themeKeysGLambda2 = null;
    public static final ComposeBlocksB themeKeysJLambda1 = null, themeKeysJLambda2 = null, themeKeysJLambda3 = null;

    private ComposeBlocksB() {
    }
}
