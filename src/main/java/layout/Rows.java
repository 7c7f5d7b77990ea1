package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** The measure policies of Row, Column and Box, as the lowered layouts build their nodes with them. */
public final class Rows {
    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer,
            int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer,
            int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static final class Columns {
        public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer,
                int changed) {
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }

        public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer,
                int changed) {
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class Boxes {
        public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }

        public static void box(Modifier modifier, Composer composer, int changed) {
            BoxKt.Box(modifier, composer, changed);
        }
    }

    /** RowScope.weight for the lowered rows. */
    public static final class RowScopeImpl {
        public static final RowScopeImpl instance = new RowScopeImpl();

        public Modifier weight(Modifier modifier, float weight, boolean fill) {
            return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
        }
    }
}
