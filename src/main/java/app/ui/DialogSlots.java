package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three ComposableLambda slots built once at class load. headerContent wraps a ListItemRenderer member; the
 * other two wrap ScreenLambdas members.
 */
public abstract class DialogSlots {
    public static final ComposableLambda leadingContent;
    public static final ComposableLambda headerContent;
    public static final ComposableLambda trailingContent;

    static {
        ScreenLambdas screenLambdas = ScreenLambdas.lambdaUpperB;
        leadingContent = ComposableLambdaKt.composableLambdaInstance(-1158246728, false, screenLambdas);
        PreviewContent headerItem = PreviewContent.infoSectionHeader;
        headerContent = ComposableLambdaKt.composableLambdaInstance(837527580, false, headerItem);
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaI;
        trailingContent = ComposableLambdaKt.composableLambdaInstance(633125052, false, screenLambdas2);
    }
}
