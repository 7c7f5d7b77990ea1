package app.ui;

/**
 * Four W.a_2 values created once at class initialisation, each from a ComposeBlocksA block with
 * its own key.
 */
public abstract class ThemeKeysI {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;
    public static final W.a_2 lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysILambda1;
        lambda1 = new W.a_2(-715062982, block, false);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysILambda2;
        lambda2 = new W.a_2(-1657539353, block1, false);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysILambda3;
        lambda3 = new W.a_2(-1069635853, block2, false);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysILambda4;
        lambda4 = new W.a_2(422977052, block3, false);
    }
}
