package trader.common;

import trader.common.tag.FieldTag;

/**
 * Tags of order fields shown in the confirmation rows, and how some of their values are written.
 */
public class OrderFieldTags {
	public static final FieldTag PRODUCT_TYPE = new FieldTag("Product_Type");

	private OrderFieldTags() {
	}
	/** The FX transaction type with the currency it settles in, or "" when the order has none. */
	public static String formatFxTxType(Object fxType, String currency, Object order) {
		if (fxType == null || fxType.toString().isEmpty())
			return "";
		return currency == null || currency.isEmpty() ? fxType.toString() : fxType + " " + currency;
	}
}
