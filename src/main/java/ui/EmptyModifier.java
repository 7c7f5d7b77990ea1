package ui;

import androidx.compose.ui.Modifier;

/** The empty Modifier. */
public final class EmptyModifier {
    public static final Modifier INSTANCE = Modifier.Companion;

    public static final Modifier instance = INSTANCE;
}
