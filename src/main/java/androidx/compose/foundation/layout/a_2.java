package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** BoxScope's align under its minified names: a_2.a is the scope, .a(modifier, alignment) aligns. */
public final class a_2 {
    public static final a_2 a = new a_2();

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
