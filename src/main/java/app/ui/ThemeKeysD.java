package app.ui;

/**
 * Eleven W.a_2 values, each built once during class initialisation. Blocks come from both
 * ComposeBlocksA and ComposeBlocksB, so the field name alone does not tell which holder a block
 * comes from.
 */
public abstract class ThemeKeysD {

    public static final W.a_2 lambda1;
    public static final W.a_2 lambda2;
    public static final W.a_2 lambda3;
    public static final W.a_2 lambda4;
    public static final W.a_2 lambda5;
    public static final W.a_2 lambda6;
    public static final W.a_2 lambda7;
    public static final W.a_2 lambda8;
    public static final W.a_2 lambda9;
    public static final W.a_2 lambda10;
    public static final W.a_2 lambda11;

    static {
        // No two fields here share a key.
        ComposeBlocksB block = ComposeBlocksB.themeKeysDLambda1;
        lambda1 = new W.a_2(541622620, block, false);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysDLambda2;
        lambda2 = new W.a_2(1962179449, block1, false);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysDLambda3;
        lambda3 = new W.a_2(-1176630301, block2, false);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysDLambda4;
        lambda4 = new W.a_2(383101824, block3, false);
        ComposeBlocksA block4 = ComposeBlocksA.themeKeysDLambda5;
        lambda5 = new W.a_2(-899070462, block4, false);
        ComposeBlocksB block5 = ComposeBlocksB.themeKeysDLambda6;
        lambda6 = new W.a_2(1237253272, block5, false);
        ComposeBlocksB block6 = ComposeBlocksB.themeKeysDLambda7;
        lambda7 = new W.a_2(1212874831, block6, false);
        ComposeBlocksA block7 = ComposeBlocksA.themeKeysDLambda8;
        lambda8 = new W.a_2(1802328502, block7, false);
        ComposeBlocksA block8 = ComposeBlocksA.themeKeysDLambda9;
        lambda9 = new W.a_2(854276536, block8, false);
        ComposeBlocksB block9 = ComposeBlocksB.themeKeysDLambda10;
        lambda10 = new W.a_2(1337284157, block9, false);
        ComposeBlocksB block10 = ComposeBlocksB.themeKeysDLambda11;
        lambda11 = new W.a_2(833655256, block10, false);
    }
}
