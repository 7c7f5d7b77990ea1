package app.ui;

/**
 * Three W.a_2 values created once at class initialisation, all with blocks from ComposeBlocksA.
 */
public abstract class ThemeKeysH {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysHLambda1;
        lambda1 = new W.a_2(524635904, block, false);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysHLambda2;
        lambda2 = new W.a_2(1103640487, block1, false);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysHLambda3;
        lambda3 = new W.a_2(771461346, block2, false);
    }
}
