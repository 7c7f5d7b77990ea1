package app.ui;

import kotlin.jvm.functions.Function0;

public final class FloatGetter implements Function0 {
    public final int mo;
    public final Float op;

    public FloatGetter(Float f, int i) {
        this.mo = i;
        this.op = f;
    }

    @Override
    public final Object invoke() {
        // Both modes do the same thing: box op's value again. This throws NullPointerException if
        // op is null.
        switch (this.mo) {
            case 0:
                return Float.valueOf(this.op.floatValue());
            default:
                return Float.valueOf(this.op.floatValue());
        }
    }
}
