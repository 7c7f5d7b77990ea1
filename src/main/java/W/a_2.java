package W;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Adapter under the minified name: the runtime's ComposableLambdaImpl, built with the arguments in this order (key, block, tracked). */
public final class a_2 implements ComposableLambda {
    private final ComposableLambdaImpl impl;

    public a_2(int key, Object block, boolean tracked) {
        this.impl = new ComposableLambdaImpl(key, tracked, block);
    }

    public Object invoke(Composer c, Integer changed) { return impl.invoke(c, changed.intValue()); }
    public Object invoke(Object p0, Composer c, Integer changed) { return impl.invoke(p0, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Composer c, Integer changed) { return impl.invoke(p0, p1, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, p4, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, p4, p5, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Composer c, Integer changed) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, c, changed.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, c, changed.intValue(), changed1.intValue()); }
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Composer c, Integer changed, Integer changed1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, c, changed.intValue(), changed1.intValue()); }
}
