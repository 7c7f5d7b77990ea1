/*
 * Fields 1 to 3 are built in order with tracking off and distinct int keys, from the
 * ComposeBlocksB blocks numbered to match. The first access to any field builds all three.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three ComposableLambda values created once at class initialisation, all with blocks from ComposeBlocksB.
 */
public abstract class ThemeKeysJ {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysJLambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1879864414, false, block);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysJLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1466713215, false, block1);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysJLambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1967283094, false, block2);
    }
}
