/*
 * Reads the declared static field LocalComposition of LocalActivityResultRegistryOwner by
 * reflection during class initialization and exposes it as local. If the field is missing or
 * cannot be read, initialization fails with ExceptionInInitializerError and the class cannot be
 * used. KeyFactories.randomKey returns a new random UUID string on every call.
 */
package resultcompose;

import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.compose.runtime.CompositionLocal;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

/** activity-compose's LocalActivityResultRegistryOwner composition local, and the key maker of a new registration. */
public final class LocalRegistryOwner {
    public static final CompositionLocal local;

    static {
        try {
            java.lang.reflect.Field field = LocalActivityResultRegistryOwner.class.getDeclaredField("LocalComposition");
            field.setAccessible(true);
            local = (CompositionLocal) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static final class KeyFactories {
        public static final Function0<String> randomKey = () -> UUID.randomUUID().toString();
    }
}
