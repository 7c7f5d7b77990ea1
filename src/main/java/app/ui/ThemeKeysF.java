/*
 * Holds two ComposableLambda values, each created once at class initialisation with its own int
 * key, tracking off, and the ComposeBlocksB block numbered to match the field.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeKeysF {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysFLambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1498196428, false, block);
        ComposeBlocksB block1 = ComposeBlocksB.themeKeysFLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1155985037, false, block1);
    }
}
