package app.ui;

/**
 * The content blocks the ThemeKeys holders wrap. No screen reads a ThemeKeys entry, so each field is declared
 * without content (as in ScreenLambdas).
 */
public final class ComposeBlocksA {
    public static final ComposeBlocksA themeKeysALambda1 = null;
    public static final ComposeBlocksA themeKeysBLambda1 = null, themeKeysBLambda2 = null;
    public static final ComposeBlocksA themeKeysDLambda4 = null, themeKeysDLambda5 = null, themeKeysDLambda8 = null, themeKeysDLambda9 = null;
    public static final ComposeBlocksA themeKeysELambda1 = null;
    public static final ComposeBlocksA themeKeysGLambda1 = null, themeKeysGLambda3 = null, themeKeysGLambda4 = null;
    public static final ComposeBlocksA themeKeysHLambda1 = null, themeKeysHLambda2 = null, themeKeysHLambda3 = null;
    public static final ComposeBlocksA themeKeysILambda1 = null, themeKeysILambda2 = null, themeKeysILambda3 = null, themeKeysILambda4 = null;

    private ComposeBlocksA() {
    }
}
