/*
 * Fields 1 to 3 are built in order with tracking off and their own int keys, from the
 * ComposeBlocksA blocks numbered to match. The first access to any field builds all three.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three ComposableLambda values created once at class initialisation, all with blocks from ComposeBlocksA.
 */
public abstract class ThemeKeysH {

    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposeBlocksA block = ComposeBlocksA.themeKeysHLambda1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(524635904, false, block);
        ComposeBlocksA block1 = ComposeBlocksA.themeKeysHLambda2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1103640487, false, block1);
        ComposeBlocksA block2 = ComposeBlocksA.themeKeysHLambda3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(771461346, false, block2);
    }
}
