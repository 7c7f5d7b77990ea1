package lowered;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Bridge from lowered code to the indeterminate material3 LinearProgressIndicator(modifier, color, trackColor, strokeCap). */
public final class M3LinearProgressIndicator {
    private static final MethodHandle INDICATOR;

    static {
        try {
            INDICATOR = MethodHandles.publicLookup().findStatic(androidx.compose.material3.ProgressIndicatorKt.class,
                "LinearProgressIndicator-2cYBFYY", MethodType.methodType(void.class, Modifier.class, long.class, long.class,
                    int.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void LinearProgressIndicator(Modifier modifier, long color, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        try {
            INDICATOR.invokeExact(modifier, color, trackColor, strokeCap, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
