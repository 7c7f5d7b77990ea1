/*
 * Calls material3's determinate linear, indeterminate linear and indeterminate circular progress
 * indicators from lowered code. It uses three method handles resolved at class initialisation,
 * because their JVM names contain hyphens. Each public method matches one handle, and the two
 * LinearProgressIndicator overloads are told apart by whether a progress function comes first. All
 * arguments, $changed and $default included, pass through in the library's order.
 */
package lowered;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** material3 LinearProgressIndicator and CircularProgressIndicator for lowered callers: $changed and $default pass through. */
public final class M3ProgressIndicator {
    private static final MethodHandle LINEAR = find("LinearProgressIndicator-GJbTh5U", Function0.class, Modifier.class,
            long.class, long.class, int.class, float.class, Function1.class, Composer.class, int.class, int.class);
    private static final MethodHandle LINEAR_INDETERMINATE = find("LinearProgressIndicator-rIrjwxo", Modifier.class,
            long.class, long.class, int.class, float.class, Composer.class, int.class, int.class);
    /**
     * The circular signature orders color, strokeWidth and trackColor, unlike the linear ones'
     * color then trackColor. Swapping a float and a long here would make the lookup fail.
     */
    private static final MethodHandle CIRCULAR_INDETERMINATE = find("CircularProgressIndicator-LxG7B9w", Modifier.class,
            long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);

    /**
     * The varargs params become the method type after the void return, and every handle is static
     * on ProgressIndicatorKt. A failure aborts class initialisation, since find runs from the
     * field initialisers.
     */
    private static MethodHandle find(String name, Class<?>... params) {
        try {
            return MethodHandles.publicLookup().findStatic(androidx.compose.material3.ProgressIndicatorKt.class, name,
                    MethodType.methodType(void.class, params));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    public static void LinearProgressIndicator(Function0 progress, Modifier modifier, long color, long trackColor,
            int strokeCap, float gapSize, Function1 drawStopIndicator, Composer composer, int changed, int defaults) {
        try {
            // strokeCap is an int here and gapSize a float, so callers pass the raw numbers;
            // invokeExact rejects any other static types.
            LINEAR.invokeExact(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer,
                    changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** Indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize). */
    public static void LinearProgressIndicator(Modifier modifier, long color, long trackColor, int strokeCap,
            float gapSize, Composer composer, int changed, int defaults) {
        try {
            // This overload starts at modifier, which is what lets Java overload resolution tell
            // it apart from the determinate form's leading Function0.
            LINEAR_INDETERMINATE.invokeExact(modifier, color, trackColor, strokeCap, gapSize, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** Indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, long trackColor,
            int strokeCap, Composer composer, int changed, int defaults) {
        try {
            // Follows the same rethrow rule as the linear forms: unchecked throwables pass
            // unchanged, and checked ones are wrapped in RuntimeException.
            CIRCULAR_INDETERMINATE.invokeExact(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed,
                    defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
