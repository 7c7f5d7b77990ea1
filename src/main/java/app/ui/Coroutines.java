package app.ui;

/** Coroutine-result helper the lowered coroutine classes call: kotlin.ResultKt.throwOnFailure. */
public final class Coroutines {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
