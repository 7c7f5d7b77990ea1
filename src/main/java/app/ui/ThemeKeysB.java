/*
 * Lambdas 1 and 2 take blocks from ComposeBlocksA, and lambdas 3 and 4 take them from
 * ComposeBlocksB. Each is created with false for the tracked flag, and reading any field runs all
 * four creations in order.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds four ComposableLambda values. Each is created once during class initialisation from an int key and a
 * ComposeBlocks block.
 */
public abstract class ThemeKeysB {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysBLambda1;
        // The key identifies this lambda's group to the composer, so changing it makes the runtime
        // treat it as a different group.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1393726084, false, block);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysBLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1682545474, false, block1);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysBLambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1472826211, false, block2);
        ComposeBlocksB block3 = ComposeBlocksB.themeKeysBLambda4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1328416516, false, block3);
    }
}
