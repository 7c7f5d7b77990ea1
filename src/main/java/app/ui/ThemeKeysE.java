package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three ComposableLambda values built once at class initialisation. The first block comes from
 * ComposeBlocksA, the others from ComposeBlocksB.
 */
public abstract class ThemeKeysE {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysELambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1901603054, false, block);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysELambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(531991249, false, block1);
        ComposeBlocksB block2 = ComposeBlocksB.themeKeysELambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(1738868186, false, block2);
    }
}
