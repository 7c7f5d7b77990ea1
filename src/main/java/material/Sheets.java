package material;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import lowered.M3ModalBottomSheet;

/** material3 ModalBottomSheet's state for the lowered files. */
public final class Sheets {
    /** rememberModalBottomSheetState(skipPartiallyExpanded), for a caller that passes $changed and $default first. */
    public static SheetState rememberSheetState(int changed, int defaults, Composer composer, boolean skipPartiallyExpanded) {
        return M3ModalBottomSheet.rememberModalBottomSheetState(skipPartiallyExpanded, null, composer, changed, defaults);
    }
}
