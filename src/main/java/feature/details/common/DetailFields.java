package feature.details.common;

import norrivio.Attribute;

/**
 * The detail row of one order attribute: its label and how its value reads on an order.
 */
public class DetailFields {
	private final Attribute attribute;

	private DetailFields(Attribute attribute) {
		this.attribute = attribute;
	}

	public static DetailFields forAttribute(Attribute attribute) {
		return new DetailFields(attribute);
	}

	public String getLabel() {
		return attribute.getTag().getText();
	}

	/** The attribute's value on the order as text, empty when unset. */
	public String getText(jclient.FixOrder order) {
		String text = order == null ? null : attribute.formatValue(null, order);
		return text == null ? "" : text;
	}
}
