/*
 * A singleton that forwards weight to foundation-layout's RowScopeInstance, so Java code can
 * weight a Row child.
 */
package layout;

import androidx.compose.ui.Modifier;

/** foundation-layout RowScope's weight for lowered Row bodies. */
public final class RowScopeInstance {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();

    /**
     * With fill true, the child takes all of its weighted width.
     */
    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }
}
