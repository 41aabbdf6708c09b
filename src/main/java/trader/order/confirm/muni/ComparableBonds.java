/*
 * Text order attribute, shared through INSTANCE. Its applicability adds two order-context checks
 * to the base rule, and it writes nothing when the order message is encoded.
 */
package trader.order.confirm.muni;

import feature.selector.Selectors;

import norrivio.AttributeException;
import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.FixOrder;
import jclient.OrderContext;

import jfix.MessageBuilder;

import syvivio.OrderDimension;
import syvivio.ValueType;

/**
 * Comparable bonds attribute; applies only when the order's context allows it.
 */
public class ComparableBonds extends StringAttribute {

    public static final ComparableBonds INSTANCE = new ComparableBonds();
    
    public ComparableBonds() {
        super(6710, ValueType.TEXT, Selectors.DEFAULT, -1, null);
    }
    
    @Override
    public boolean isApplicable(FixOrder order, Attributes selections, OrderDimension target) {
        // All three must hold: base applicability, an unlocked order context and an RFQ-eligible
        // context. Any one false gives false.
        if(super.isApplicable(order, selections, target) && !OrderContext.isLocked(order.getContext()) && order.getContext().isRfqEligible())
            return true;
        return false;
    }

    @Override
    public void encode(MessageBuilder builder, Attributes selections) throws AttributeException {
    }
}
