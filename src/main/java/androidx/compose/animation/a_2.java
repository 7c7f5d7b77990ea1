package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** AnimatedVisibility under its minified name; the recovered call lost its $default, so the nulls take the library's defaults. */
public final class a_2 {
    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Function3 content,
            Composer composer, int changed) {
        lowered.AnimatedVisibility.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed,
            (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0) | (label == null ? 16 : 0));
    }
}
