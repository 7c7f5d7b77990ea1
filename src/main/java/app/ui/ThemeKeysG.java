package app.ui;

/**
 * Four W.a_2 values created once at class initialisation. Blocks 1, 3 and 4 come from
 * ComposeBlocksA, block 2 from ComposeBlocksB.
 */
public abstract class ThemeKeysG {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;
    public static final W.a_2 lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysGLambda1;
        lambda1 = new W.a_2(-42791051, block, false);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysGLambda2;
        lambda2 = new W.a_2(-821046598, block1, false);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysGLambda3;
        lambda3 = new W.a_2(991686951, block2, false);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysGLambda4;
        lambda4 = new W.a_2(1666006701, block3, false);
    }
}
