/*
 * Holds one ComposableLambda, built once at class initialisation from an int key, tracking off,
 * and ComposeBlocksA.themeKeysALambda1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeKeysA {

    public static final ComposableLambda lambda1;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysALambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1802672376, false, block);
    }
}
