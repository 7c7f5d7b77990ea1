package ui;

import androidx.compose.ui.Modifier;

/** The empty Modifier. */
public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;
}
