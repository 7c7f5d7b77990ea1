/*
 * Holds five static ComposableLambda instances, each wrapping one PreviewContent lambda under a
 * fixed key. They are created once, when the class is initialized, and passing false to
 * composableLambdaInstance makes them untracked.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuIcons {
    public static final ComposableLambda iconOne = ComposableLambdaKt.composableLambdaInstance(1539318984, false, PreviewContent.spacerItem);
    public static final ComposableLambda iconTwo = ComposableLambdaKt.composableLambdaInstance(1603367295, false, PreviewContent.retryTextButton);
    public static final ComposableLambda iconThree = ComposableLambdaKt.composableLambdaInstance(641742080, false, PreviewContent.refreshTextButton);
    public static final ComposableLambda iconFour = ComposableLambdaKt.composableLambdaInstance(-319883135, false, PreviewContent.iconTextButton);
    public static final ComposableLambda iconFive = ComposableLambdaKt.composableLambdaInstance(-2017791952, false, PreviewContent.filledTonalButton);
}
