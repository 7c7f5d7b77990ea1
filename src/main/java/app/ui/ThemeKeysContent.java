package app.ui;

/**
 * The button content ToolbarContent (mode 1) shows. No screen builds a
 * ToolbarContent, so the field is declared, without content (as in ScreenLambdas).
 */
public final class ThemeKeysContent {
    public static final W.a_2 icon = null;

    private ThemeKeysContent() {
    }
}
