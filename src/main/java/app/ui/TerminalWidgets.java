/*
 * Gives Java callers static entry points to composables in TerminalComposablesKt whose JVM names
 * carry a hyphenated suffix, which a Java call cannot name directly. Four of them are looked up
 * once, as public static method handles, when the class initializes. Each wrapper then calls its
 * handle with invokeExact and forwards the composer, changed and defaults ints untouched.
 * SimpleText and LinkRow have plain names, so they are called directly.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The TerminalComposables widgets for lowered callers, by their JVM names: arguments, $changed and $default
 * pass through as given.
 */
public final class TerminalWidgets {
    /**
     * Each parameter list must match the target's declared JVM signature exactly: findStatic fails
     * on any mismatch, and invokeExact later requires these same types at the call site.
     */
    private static final MethodHandle LABELED_BUTTON = find("LabeledButton-uDo3WH8", ImageVector.class, String.class,
            boolean.class, long.class, Function0.class, Composer.class, int.class, int.class);
    private static final MethodHandle STYLED_TEXT = find("StyledText-FNF3uiM", String.class, Modifier.class, long.class,
            Composer.class, int.class, int.class);
    private static final MethodHandle PROMPT_LINE = find("PromptLine-en0S5ZY", String.class, long.class, boolean.class,
            long.class, Composer.class, int.class, int.class);
    private static final MethodHandle PASSWORD_FIELD = find("PasswordField-cf5BqRc", String.class, Modifier.class,
            long.class, Function2.class, Composer.class, int.class, int.class);

    /**
     * Every handle is typed with a void return, and publicLookup reaches only public methods of
     * public classes, so a target that is not public fails here.
     */
    private static MethodHandle find(String name, Class<?>... params) {
        try {
            return MethodHandles.publicLookup().findStatic(TerminalComposablesKt.class, name,
                    MethodType.methodType(void.class, params));
        } catch (ReflectiveOperationException e) {
            // Thrown during static initialization, this stops the class from loading, and any
            // later use of it raises NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void LabeledButton(ImageVector icon, String label, boolean enabled, long color, Function0 onClick,
            Composer composer, int changed, int defaults) {
        try {
            // invokeExact is signature-polymorphic: the static argument types here and the void
            // statement form must equal the handle's type, or it throws WrongMethodTypeException.
            LABELED_BUTTON.invokeExact(icon, label, enabled, color, onClick, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables from the composable pass through unchanged; only checked ones,
            // which invokeExact declares as Throwable, are wrapped below.
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static void StyledText(String text, Modifier modifier, long color, Composer composer, int changed,
            int defaults) {
        try {
            STYLED_TEXT.invokeExact(text, modifier, color, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static void PromptLine(String text, long color, boolean showCursor, long fontSize, Composer composer,
            int changed, int defaults) {
        try {
            PROMPT_LINE.invokeExact(text, color, showCursor, fontSize, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static void PasswordField(String text, Modifier modifier, long color, Function2 trailing, Composer composer,
            int changed, int defaults) {
        try {
            PASSWORD_FIELD.invokeExact(text, modifier, color, trailing, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static void SimpleText(String text, Composer composer, int changed) {
        TerminalComposablesKt.SimpleText(text, composer, changed);
    }

    public static void LinkRow(ImageVector icon, String label, Function0 onClick, Composer composer, int changed) {
        LinkRowKt.LinkRow(icon, label, onClick, composer, changed);
    }
}
