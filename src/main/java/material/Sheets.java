package material;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import lowered.M3ModalBottomSheet;

/** material3 ModalBottomSheet and its state for the lowered files. */
public final class Sheets {
    public static void bottomSheet(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth,
            Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            Function2 contentWindowInsets, ModalBottomSheetProperties properties, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        M3ModalBottomSheet.ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor,
            contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed,
            changed1, defaults);
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded); the recovered call passes $changed and $default first. */
    public static SheetState rememberSheetState(int changed, int defaults, Composer composer, boolean skipPartiallyExpanded) {
        return M3ModalBottomSheet.rememberModalBottomSheetState(skipPartiallyExpanded, null, composer, changed, defaults);
    }
}
