/*
 * Gives lowered layout bodies the measure policies and ComposeUiNode setter functions they would
 * otherwise call inline. Each method forwards its arguments unchanged to the matching foundation
 * or ui function. The five constants read ComposeUiNode's node constructor and setters once, when
 * the class initialises, so callers can hand them to the composer. updateKeyHash does the
 * store-and-apply step for the composite key hash, and box emits a Box that has no content.
 */
package lowered;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout-node pieces that lowered Row/Column/Box bodies inline (measure policies, node setters). */
public final class Layouts {
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // Unlike the row and column policies, this one takes no composer and no $changed word.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * Read from ComposeUiNode's companion once, when the class initialises, and shared by every
     * caller.
     */
    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();

    /** The body of Updater.set for a node's composite key hash: remembers the hash and applies the value to the node. */
    public static void updateKeyHash(int hash, Composer composer, int value, Function2 setKeyHash) {
        composer.updateRememberedValue(hash);
        // composer.apply queues setKeyHash to run on the current node with value. The slot
        // receives hash while the node receives value, and nothing here requires the two to match.
        composer.apply(value, setKeyHash);
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}
