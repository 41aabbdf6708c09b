package trader.order.confirm.attribs;

import feature.details.common.AttribHolder;
import feature.details.common.DetailsContext;

import norrivio.Attribute;

/**
 * A leaf of the attribute tree showing one order attribute under the attribute's label.
 */
public class ConfirmAttribute extends ConfirmAttrib implements AttribHolder {
    private final Attribute attribute;

    protected ConfirmAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public static ConfirmAttribute of(Attribute attribute) {
        return new ConfirmAttribute(attribute);
    }

    public Object getAttrib() {
        return attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /** True while bound to an order the attribute applies to. */
    public boolean isActive() {
        DetailsContext context = getDetailsContext();
        return context != null && attribute.isApplicable(context.getOrder(), null, null);
    }

    /** True when the bound order carries a value for the attribute. */
    public boolean isValid() {
        DetailsContext context = getDetailsContext();
        return context != null && context.getOrder() != null && attribute.getValue(context.getOrder()) != null;
    }

    public String getLabel() {
        return attribute.getTag().getText();
    }
}
