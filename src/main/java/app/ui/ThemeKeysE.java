package app.ui;

/**
 * Three W.a_2 values built once at class initialisation. The first block comes from
 * ComposeBlocksA, the others from ComposeBlocksB.
 */
public abstract class ThemeKeysE {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysELambda1;
        lambda1 = new W.a_2(1901603054, block, false);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysELambda2;
        lambda2 = new W.a_2(531991249, block1, false);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysELambda3;
        lambda3 = new W.a_2(1738868186, block2, false);
    }
}
