/*
 * Each lambda is created with false for the tracked flag, and the block names end in the same
 * number as the field. The first access to any field runs the whole static block, so all four are
 * built in order and ComposeBlocksA is loaded first.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Four ComposableLambda values created once at class initialisation, each from a ComposeBlocksA block with
 * its own key.
 */
public abstract class ThemeKeysI {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysILambda1;
        // The composer tells groups apart by this key, so each key here differs from the others.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-715062982, false, block);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysILambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1657539353, false, block1);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysILambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1069635853, false, block2);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysILambda4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(422977052, false, block3);
    }
}
