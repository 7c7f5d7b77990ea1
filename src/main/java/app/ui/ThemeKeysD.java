/*
 * Lambdas 1, 2, 3, 6, 7, 10 and 11 take blocks from ComposeBlocksB, and lambdas 4, 5, 8 and 9 take
 * them from ComposeBlocksA. Every instance is created with false for the tracked flag and its own
 * int key. Reading any one field runs the whole static block, so all eleven are built in numeric
 * order, and this loads both block holders.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Eleven ComposableLambda values, each built once during class initialisation. Blocks come from both
 * ComposeBlocksA and ComposeBlocksB, so the field name alone does not tell which holder a block
 * comes from.
 */
public abstract class ThemeKeysD {

    /**
     * Each field's number matches both its place in the static block and the number of the
     * themeKeysD block it wraps.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;

    static {
        // The block is read from its holder first, so that holder class is initialised before this
        // lambda is built.
        ComposeBlocksB block = ComposeBlocksB.themeKeysDLambda1;
        // The int key identifies the group to the composer; changing it makes the runtime see a
        // different group, so the keys here are kept distinct.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(541622620, false, block);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysDLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1962179449, false, block1);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysDLambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1176630301, false, block2);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysDLambda4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(383101824, false, block3);
        ComposeBlocksA block4 = ComposeBlocksA.themeKeysDLambda5;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-899070462, false, block4);
        ComposeBlocksB block5 = ComposeBlocksB.themeKeysDLambda6;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(1237253272, false, block5);
        ComposeBlocksB block6 = ComposeBlocksB.themeKeysDLambda7;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(1212874831, false, block6);
        ComposeBlocksA block7 = ComposeBlocksA.themeKeysDLambda8;
        lambda8 = ComposableLambdaKt.composableLambdaInstance(1802328502, false, block7);
        ComposeBlocksA block8 = ComposeBlocksA.themeKeysDLambda9;
        lambda9 = ComposableLambdaKt.composableLambdaInstance(854276536, false, block8);
        ComposeBlocksB block9 = ComposeBlocksB.themeKeysDLambda10;
        lambda10 = ComposableLambdaKt.composableLambdaInstance(1337284157, false, block9);
        ComposeBlocksB block10 = ComposeBlocksB.themeKeysDLambda11;
        lambda11 = ComposableLambdaKt.composableLambdaInstance(833655256, false, block10);
    }
}
