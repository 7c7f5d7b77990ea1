package app.ui;

public abstract class ThemeKeysA {

    public static final W.a_2 lambda1;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysALambda1;
        // Built once at class initialisation and shared by every reader of lambda1.
        lambda1 = new W.a_2(-1802672376, block, false);
    }
}
