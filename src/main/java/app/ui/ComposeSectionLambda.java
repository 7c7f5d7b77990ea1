package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds make the same tabNavigation call, so kind does not change behaviour.
 */
public final class ComposeSectionLambda implements Function2 {

    public final int kind;
    public final Destination first;
    public final Destination second;
    public final List items;
    public final Integer count;
    public final I3.c_2 onSelect;
    public final int flags;

    public ComposeSectionLambda(Destination first, Destination second, List items, Integer count, I3.c_2 onSelect, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.items = items;
        this.count = count;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.kind) {
            case 0:
            {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).intValue();
                // count is passed on as the Integer it is, so a null count reaches tabNavigation
                // unchanged. The cast above throws for a non-Integer second argument.
                int i = O.d_2.W(this.flags | 1);
                KeyUtil.tabNavigation(this.first, this.second, this.items, this.count, this.onSelect, composer, i);
                return Unit.INSTANCE;
            }
            default:
            {
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).intValue();
                int i = O.d_2.W(this.flags | 1);
                KeyUtil.tabNavigation(this.first, this.second, this.items, this.count, this.onSelect, composer, i);
                return Unit.INSTANCE;
            }
        }

    }
}
