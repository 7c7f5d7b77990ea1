package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.Layouts;

/** ComposeUiNode's constructor and setters under the names the lowered code uses. */
public final class NodeSetters {
    public static final Function0 CONSTRUCTOR = Layouts.CONSTRUCTOR;
    public static final Function2 SET_MEASURE_POLICY = Layouts.SET_MEASURE_POLICY;
    public static final Function2 SET_LOCALS = Layouts.SET_LOCALS;
    public static final Function2 SET_KEY_HASH = Layouts.SET_KEY_HASH;
    public static final Function2 SET_MODIFIER = Layouts.SET_MODIFIER;

    public static final Function0 factory = CONSTRUCTOR;
    public static final Function2 setMeasurePolicy = SET_MEASURE_POLICY;
    public static final Function2 setLocalMap = SET_LOCALS;
    public static final Function2 setCompositeKeyHash = SET_KEY_HASH;
    public static final Function2 setModifier = SET_MODIFIER;
}
