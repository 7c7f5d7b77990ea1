package app.ui;

public abstract class ThemeKeysF {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysFLambda1;
        lambda1 = new W.a_2(1498196428, block, false);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysFLambda2;
        lambda2 = new W.a_2(-1155985037, block1, false);
    }
}
