package app.ui;

public abstract class ThemeKeysC {

    public static final W.a_2 lambda1;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysCLambda1;
        // Created once at class initialisation and shared by all readers.
        lambda1 = new W.a_2(306515677, block, false);
    }
}
