/*
 * Builds one value per invoke according to kind. Each state-returning call creates a new state
 * object, so two calls never share one. Any kind outside 0 to 6, negative values included, reaches
 * the default branch and returns the ONNX Runtime environment from OrtEnvironment.getEnvironment.
 */
package app.assistant;

import androidx.compose.runtime.SnapshotStateKt;
import ai.onnxruntime.OrtEnvironment;



import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Value factory chosen by kind. Kinds 1 to 5 make a mutable state (structural equality) of a
 * starting value; kinds 0 and 6 return Unit.
 */
public final class ValueSupplier implements Function0
{
    public final int kind;

    public ValueSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        final Unit instance = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                return instance;
            }
            case 6: {
                return instance;
            }
            case 5: {
                // Kinds 5 and 4 start at null, 3 at false, 2 at the empty string and 1 at a fixed
                // command text. Structural equality means that writing an equal value does not
                // count as a change.
                return SnapshotStateKt.mutableStateOf((Object)null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 4: {
                return SnapshotStateKt.mutableStateOf((Object)null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 3: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2: {
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            case 1: {
                return SnapshotStateKt.mutableStateOf("adb shell getprop ro.product.model", SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                return OrtEnvironment.getEnvironment();
            }
        }
    }
}
