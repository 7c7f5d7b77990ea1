package app.ui;

/**
 * Three W.a_2 slots built once at class load. headerContent wraps a ListItemRenderer member; the
 * other two wrap ScreenLambdas members.
 */
public abstract class DialogSlots {
    public static final W.a_2 leadingContent;
    public static final W.a_2 headerContent;
    public static final W.a_2 trailingContent;

    static {
        ScreenLambdas screenLambdas = ScreenLambdas.lambdaUpperB;
        leadingContent = new W.a_2(-1158246728, screenLambdas, false);
        PreviewContent headerItem = PreviewContent.infoSectionHeader;
        headerContent = new W.a_2(837527580, headerItem, false);
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaI;
        trailingContent = new W.a_2(633125052, screenLambdas2, false);
    }
}
