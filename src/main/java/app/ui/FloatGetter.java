package app.ui;

import kotlin.jvm.functions.Function0;

public final class FloatGetter implements Function0 {
    public final int kind;
    public final Float value;

    public FloatGetter(Float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both modes do the same thing: box the value again. This throws NullPointerException if
        // the value is null.
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.value.floatValue());
            default:
                return Float.valueOf(this.value.floatValue());
        }
    }
}
