package trader.order.confirm.composite;

import jclient.FixOrder;

import trader.common.tag.FieldTag;
import trader.order.confirm.attribs.ConfirmAttrib;

/**
 * The reference price row of a volatility group: the underlying price the order refers to.
 */
class ReferenceField extends ConfirmAttrib {
    private static final FieldTag LABEL = new FieldTag("Reference_Price");

    public String getLabel() {
        return LABEL.getText();
    }

    /** The order's reference price, empty when it has none. */
    public String getText() {
        FixOrder order = getDetailsContext() == null ? null : getDetailsContext().getOrder();
        return order == null || !order.hasReferencePrice() ? "" : String.valueOf(order.getReferencePrice());
    }
}
