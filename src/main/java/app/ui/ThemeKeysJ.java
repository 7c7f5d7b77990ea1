package app.ui;

/**
 * Three W.a_2 values created once at class initialisation, all with blocks from ComposeBlocksB.
 */
public abstract class ThemeKeysJ {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysJLambda1;
        lambda1 = new W.a_2(1879864414, block, false);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysJLambda2;
        lambda2 = new W.a_2(-1466713215, block1, false);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysJLambda3;
        lambda3 = new W.a_2(-1967283094, block2, false);
    }
}
