package app.ui;

/**
 * Holds four W.a_2 values. Each is created once during class initialisation from an int key and a
 * ComposeBlocks block.
 */
public abstract class ThemeKeysB {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;
    public static final W.a_2 lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysBLambda1;
        lambda1 = new W.a_2(1393726084, block, false);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysBLambda2;
        lambda2 = new W.a_2(1682545474, block1, false);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysBLambda3;
        lambda3 = new W.a_2(-1472826211, block2, false);
        ComposeBlocksB block3 = ComposeBlocksB.themeKeysBLambda4;
        lambda4 = new W.a_2(-1328416516, block3, false);
    }
}
