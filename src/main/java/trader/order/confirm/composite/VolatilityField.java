package trader.order.confirm.composite;

import feature.details.common.DetailFields;

import norrivio.Attribute;

import trader.order.confirm.attribs.ConfirmAttribute;

/**
 * The volatility row of a volatility group, labelled by its detail fields.
 */
class VolatilityField extends ConfirmAttribute {
    private final CompositeBase owner;
    private final DetailFields fields;

    VolatilityField(CompositeBase owner, Attribute attribute, DetailFields fields) {
        super(attribute);
        this.owner = owner;
        this.fields = fields;
    }

    @Override
    public String getLabel() {
        return fields.getLabel();
    }

    /** The volatility as the order carries it. */
    public String getText() {
        return getDetailsContext() == null ? "" : fields.getText(getDetailsContext().getOrder());
    }
}
