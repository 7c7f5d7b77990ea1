package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * The button content ToolbarContent (mode 0) shows. No screen builds a ToolbarContent, so the field is declared
 * without content (as in ScreenLambdas).
 */
public final class KeyEditContent {
    public static final ComposableLambda icon = null;

    private KeyEditContent() {
    }
}
