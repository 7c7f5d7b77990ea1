/*
 * Calls material3's FloatingActionButton from lowered code through a method handle resolved once
 * at class initialisation, because its JVM name contains a hyphen. FloatingActionButton passes its
 * eleven arguments unchanged, and Fabs in material supplies a fixed $default for callers that have
 * none.
 */
package lowered;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Bridge from lowered code to material3 FloatingActionButton, in the library's argument order, then $changed, $default. */
public final class M3FloatingActionButton {
    private static final MethodHandle FAB;

    static {
        try {
            // The two colours are long in the JVM signature. Looking them up as any other type
            // fails with an exception that aborts class initialisation.
            FAB = MethodHandles.publicLookup().findStatic(androidx.compose.material3.FloatingActionButtonKt.class,
                "FloatingActionButton-X-z6DiA", MethodType.methodType(void.class, Function0.class, Modifier.class, Shape.class,
                    long.class, long.class, FloatingActionButtonElevation.class, MutableInteractionSource.class, Function2.class,
                    Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void FloatingActionButton(Function0 onClick, Modifier modifier, Shape shape, long containerColor, long contentColor,
            FloatingActionButtonElevation elevation, MutableInteractionSource interactionSource, Function2 content, Composer composer,
            int changed, int defaults) {
        try {
            // invokeExact matches on these static types, so passing a variable declared as a
            // subtype, or boxing a colour, would fail at run time.
            FAB.invokeExact(onClick, modifier, shape, containerColor, contentColor, elevation, interactionSource, content, composer,
                changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
