/*
 * Holds one ComposableLambda, built once at class load from an int key, tracking off, and
 * ComposeBlocksB.themeKeysCLambda1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeKeysC {

    public static final ComposableLambda lambda1;

    static {
        ComposeBlocksB block = ComposeBlocksB.themeKeysCLambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(306515677, false, block);
    }
}
