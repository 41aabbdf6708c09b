package trader.order.confirm.composite;

import feature.details.common.DetailsContext;

import norrivio.attribs.holder.AttributeHolder;

import syvivio.OrderType;

import trader.order.confirm.attribs.AttributeGroup;
import trader.order.confirm.attribs.ConfirmAttribute;

/**
 * A confirm group for one order type: its lead attribute first, then the type's own fields. The
 * group shows only for orders of that type.
 */
public abstract class CompositeBase extends AttributeGroup {
    /** How many composite groups were built. */
    public static int counter;

    private final OrderType type;

    protected CompositeBase(OrderType type, ConfirmAttribute lead) {
        super(type.getTypeTag(), type.getDisplayName());
        this.type = type;
        addChild(lead);
    }

    public OrderType getType() {
        return type;
    }

    @Override
    public boolean isActive(DetailsContext context) {
        return context != null && AttributeHolder.orderTypeOf(context.getOrder(), null) == type;
    }
}
