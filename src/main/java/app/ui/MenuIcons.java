package app.ui;

/**
 * Built once when the class loads, so every caller shares these same five instances.
 */
public abstract class MenuIcons {
    public static final W.a_2 iconOne = new W.a_2(1539318984, PreviewContent.spacerItem, false);
    public static final W.a_2 iconTwo = new W.a_2(1603367295, PreviewContent.retryTextButton, false);
    public static final W.a_2 iconThree = new W.a_2(641742080, PreviewContent.refreshTextButton, false);
    public static final W.a_2 iconFour = new W.a_2(-319883135, PreviewContent.iconTextButton, false);
    public static final W.a_2 iconFive = new W.a_2(-2017791952, PreviewContent.filledTonalButton, false);
}
