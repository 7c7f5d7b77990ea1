/*
 * Gives lowered code material3's ModalBottomSheet and the state it shows from. The sheet is called
 * through a method handle resolved at class initialisation, because its JVM name contains a
 * hyphen, while rememberModalBottomSheetState is called directly. The SheetState returned by the
 * latter is what the sheet takes as sheetState. Both pass their $changed and $default words
 * through unchanged.
 */
package lowered;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Bridge from lowered code to material3 ModalBottomSheet and rememberModalBottomSheetState, in the library's argument order. */
public final class M3ModalBottomSheet {
    private static final MethodHandle SHEET;

    static {
        try {
            // The signature mixes floats for sheetMaxWidth and tonalElevation with longs for the
            // three colours. Each must match the library's exactly, or class initialisation fails.
            SHEET = MethodHandles.publicLookup().findStatic(ModalBottomSheetKt.class, "ModalBottomSheet-dYc4hso",
                MethodType.methodType(void.class, Function0.class, Modifier.class, SheetState.class, float.class, Shape.class,
                    long.class, long.class, float.class, long.class, Function2.class, Function2.class,
                    ModalBottomSheetProperties.class, Function3.class, Composer.class, int.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void ModalBottomSheet(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth,
            Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            Function2 contentWindowInsets, ModalBottomSheetProperties properties, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        try {
            // Seventeen arguments pass through in order, and the long list needs changed1 as well
            // as changed.
            SHEET.invokeExact(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor,
                tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed, changed1,
                defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static SheetState rememberModalBottomSheetState(boolean skipPartiallyExpanded, Function1 confirmValueChange,
            Composer composer, int changed, int defaults) {
        // skipPartiallyExpanded and confirmValueChange go through unchanged. A bit set in defaults
        // therefore tells the library to use its own default for that parameter instead of the
        // value given.
        return ModalBottomSheetKt.rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange, composer, changed,
            defaults);
    }
}
