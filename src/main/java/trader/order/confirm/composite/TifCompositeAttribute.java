/*
 * Groups one confirm attribute under a group keyed by a time-in-force char code, so the group's
 * activity and validity mirror that child. The constructor names the group from the code and adds
 * the child, and initialize later registers a TifChangeListener on the child attribute's key.
 */
package trader.order.confirm.composite;

import feature.details.common.DetailsContext;

import jfix.FixValues;

import trader.order.confirm.attribs.AttributeGroup;
import trader.order.confirm.attribs.ConfirmAttribute;

public abstract class TifCompositeAttribute extends AttributeGroup {
    private static final String TIF_PREFIX = "TIF.";
    private final ConfirmAttribute attribute;

    private final char code;

    /**
     * Returns the code.
     * @return char
     */
    protected char getCode() {
        return code;
    }

    public TifCompositeAttribute(char c, ConfirmAttribute attribute) {
        // The group key is TIF_PREFIX plus the code's description, while the label is the
        // description alone.
        super(tifPrefix(c), FixValues.describe(c));
        this.attribute = attribute;
        this.code = c;
        addChild(attribute);
    }

    @Override
    protected void initialize() {
        super.initialize();
        addListener(attribute.getAttribute().getKey(), new TifChangeListener(this));
    }

    protected static String tifPrefix(char c) {
        return TIF_PREFIX + FixValues.describe(c);
    }

    @Override
    public boolean isActive(DetailsContext detail) {
        return attribute.isActive();
    }

    public boolean isValid() {
        return attribute.isValid();
    }

    /**
     * Package-level accessor to the wrapped child for code outside this class.
     */
    static ConfirmAttribute getAttribute(TifCompositeAttribute owner) {
        return owner.attribute;
    }
}
