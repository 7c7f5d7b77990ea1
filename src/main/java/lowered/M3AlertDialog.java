/*
 * Calls material3's AlertDialog from lowered code through a method handle, because the library's
 * JVM name contains a hyphen and so cannot be written as a Java call. The handle is resolved once
 * during class initialisation. Each AlertDialog call then passes its eighteen arguments straight
 * through, including $changed, $changed1 and $default.
 */
package lowered;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 AlertDialog for lowered callers: $changed and $default pass through. */
public final class M3AlertDialog {
    private static final MethodHandle DIALOG;

    static {
        try {
            // publicLookup sees only public members, and the method type must list every parameter
            // exactly, with colours as long and elevation as float. Any mismatch throws here and
            // fails class initialisation, so later uses of the class fail too.
            DIALOG = MethodHandles.publicLookup().findStatic(
                    androidx.compose.material3.AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0",
                    MethodType.methodType(void.class, Function0.class, Function2.class, Modifier.class, Function2.class,
                            Function2.class, Function2.class, Function2.class, Shape.class, long.class, long.class,
                            long.class, long.class, float.class, DialogProperties.class, Composer.class, int.class,
                            int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void AlertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier,
            Function2 dismissButton, Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor,
            long iconContentColor, long titleContentColor, long textContentColor, float tonalElevation,
            DialogProperties properties, Composer composer, int changed, int changed1, int defaults) {
        try {
            // invokeExact needs the static argument types to equal the handle's type. Because it
            // declares Throwable, unchecked throwables are rethrown as they are and anything else
            // is wrapped in RuntimeException.
            DIALOG.invokeExact(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
                    containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties,
                    composer, changed, changed1, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
