/*
 * Reading any of the four fields runs the static block, which builds all four in order 1 to 4 and
 * so loads both ComposeBlocksA and ComposeBlocksB. Each instance gets false for tracking and its
 * own key.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Four ComposableLambda values created once at class initialisation. Blocks 1, 3 and 4 come from
 * ComposeBlocksA, block 2 from ComposeBlocksB.
 */
public abstract class ThemeKeysG {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysGLambda1;
        // The int key identifies this group to the composer; changing it makes the runtime treat
        // the lambda as a new group.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-42791051, false, block);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysGLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-821046598, false, block1);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysGLambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(991686951, false, block2);
        ComposeBlocksA block3 = ComposeBlocksA.themeKeysGLambda4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(1666006701, false, block3);
    }
}
