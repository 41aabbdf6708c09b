package trader.order.confirm.attribs;

import feature.details.common.AttribHolder;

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

    public String getLabel() {
        return attribute.getTag().getText();
    }
}
