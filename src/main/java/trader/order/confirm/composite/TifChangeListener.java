package trader.order.confirm.composite;

import feature.details.common.DetailsContext;

import trader.order.confirm.attribs.AttributeGroup;
import trader.order.confirm.attribs.ConfirmAttrib;

/**
 * Watches the time-in-force attribute of its group: once it is bound to an order the group does
 * not apply to, the group's entries let that pass go.
 */
class TifChangeListener implements AttributeGroup.ChangeListener {
    private final TifCompositeAttribute owner;

    TifChangeListener(TifCompositeAttribute owner) {
        this.owner = owner;
    }

    public void changed(DetailsContext context) {
        if (context == null || owner.isActive(context))
            return;
        for (Object child : owner.getChildren())
            ((ConfirmAttrib) child).bind(null);
    }
}
