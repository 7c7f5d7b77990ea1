package layout;

import androidx.compose.ui.Modifier;

/** foundation-layout RowScope's weight for lowered Row bodies. */
public final class RowScopeImpl {
    public static final RowScopeImpl INSTANCE = new RowScopeImpl();

    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    public static final RowScopeImpl instance = INSTANCE;
}
