package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's constructor and setters, as the lowered layouts use them. */
public final class NodeSetters {
    public static final Function0 factory = NodeOps.constructor;
    public static final Function2 setMeasurePolicy = NodeOps.setMeasurePolicy;
    public static final Function2 setLocalMap = NodeOps.setLocals;
    public static final Function2 setCompositeKeyHash = NodeOps.setKeyHash;
    public static final Function2 setModifier = NodeOps.setModifier;
}
