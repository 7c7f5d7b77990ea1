package a0;

import androidx.compose.ui.Modifier;

/** Adapter under the minified name: the Modifier companion (the empty modifier). */
public final class n_2 {
    public static final Modifier.Companion a = Modifier.Companion;
}
