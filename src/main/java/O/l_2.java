package O;

import androidx.compose.runtime.Composer;

/** Adapter under the minified name: Composer.Empty, the value of an unfilled slot. */
public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();
}
