/*
 * Builds the volatility order composite, a CompositeBase for SMART_LIMIT keyed on the order type
 * selector. Its children are the volatility value field, volatility type, reference price type,
 * continuous update, a reference field and the reference futures conid.
 */
package trader.order.confirm.composite;

import feature.details.common.DetailFields;
import feature.details.common.OrderTypeSelector;

import norrivio.attribs.ContinuousUpdate;
import norrivio.attribs.ReferencePriceType;
import norrivio.attribs.Volatility;
import norrivio.attribs.VolatilityType;
import norrivio.attribs.volatility.RefFuturesConid;

import syvivio.OrderType;

import jutils.GlobalFlags;

import trader.order.confirm.attribs.ConfirmAttribute;

public class VolatilityComposite extends CompositeBase {

    public VolatilityComposite() {
        super(OrderType.SMART_LIMIT, ConfirmAttribute.of(OrderTypeSelector.INSTANCE));
        addChild(new VolatilityField(this, Volatility.INSTANCE, DetailFields.forAttribute(Volatility.INSTANCE)));
        addChild(ConfirmAttribute.of(VolatilityType.INSTANCE));
        addChild(ConfirmAttribute.of(ReferencePriceType.INSTANCE));
        addChild(ConfirmAttribute.of(ContinuousUpdate.INSTANCE));
        addChild(new ReferenceField());
        addChild(ConfirmAttribute.of(RefFuturesConid.INSTANCE));
        // Called only after every child is added, so any setup that initialize does covers the
        // full child list.
        initialize();
        // Bumps the shared CompositeBase counter only while GlobalFlags.active is set.
        if (GlobalFlags.active)
            CompositeBase.counter++;
    }
}
