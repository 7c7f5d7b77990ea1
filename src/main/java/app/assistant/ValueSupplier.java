package app.assistant;

import ai.onnxruntime.OrtEnvironment;

import compose.runtime.ComposeUpdater;

import compose.runtime.EmptyMarker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Value factory chosen by kind. Kinds 1 to 5 pass a starting value with EmptyMarker to
 * ComposeUpdater.set; kinds 0 and 6 return Unit.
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
                return ComposeUpdater.set((Object)null, EmptyMarker.INSTANCE);
            }
            case 4: {
                return ComposeUpdater.set((Object)null, EmptyMarker.INSTANCE);
            }
            case 3: {
                return ComposeUpdater.set(Boolean.FALSE, EmptyMarker.INSTANCE);
            }
            case 2: {
                return ComposeUpdater.set("", EmptyMarker.INSTANCE);
            }
            case 1: {
                return ComposeUpdater.set("adb shell getprop ro.product.model", EmptyMarker.INSTANCE);
            }
            // Every kind outside 0 to 6 returns the shared ONNX Runtime environment.
            default: {
                return OrtEnvironment.getEnvironment();
            }
        }
    }
}
