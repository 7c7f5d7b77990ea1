/*
 * Calls material3's Icon from lowered code for either an ImageVector or a Painter. Both overloads
 * share one hyphenated JVM name and differ only in the first parameter type. find resolves each
 * handle during class initialisation, and Icon picks one by checking the image's runtime type.
 */
package lowered;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** material3 Icon(ImageVector | Painter, ...) for lowered callers: $changed and $default pass through. */
public final class M3Icon {
    private static final MethodHandle VECTOR = find(ImageVector.class);
    private static final MethodHandle PAINTER = find(Painter.class);

    /**
     * Any lookup failure becomes ExceptionInInitializerError, because find runs from the static
     * field initialisers.
     */
    private static MethodHandle find(Class<?> image) {
        try {
            return MethodHandles.publicLookup().findStatic(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc",
                    MethodType.methodType(void.class, image, String.class, Modifier.class, long.class, Composer.class,
                            int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void Icon(Object image, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        try {
            // Anything that is not a Painter takes the vector handle: null passes the cast, while
            // any other type throws ClassCastException. The cast also gives invokeExact the exact
            // parameter type it needs.
            if (image instanceof Painter) {
                PAINTER.invokeExact((Painter) image, contentDescription, modifier, tint, composer, changed, defaults);
            } else {
                VECTOR.invokeExact((ImageVector) image, contentDescription, modifier, tint, composer, changed, defaults);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
