package trader.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.FixOrder;

/**
 * Writes money amounts of the confirmation windows (grouped, two decimals) and works out an
 * order's value.
 */
public class FormatUtil {
	private FormatUtil() {
	}

	/** The amount with grouping and two decimals; text that is not a number is shown as it is. */
	public static String format(Object value) {
		if (value == null)
			return "";
		double d;
		if (value instanceof Number)
			d = ((Number) value).doubleValue();
		else {
			String text = value.toString().trim();
			try {
				d = Double.parseDouble(text.replace(",", ""));
			} catch (NumberFormatException e) {
				return text;
			}
		}
		if (d == Double.MAX_VALUE || Double.isNaN(d))
			return "";
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
	}

	/**
	 * Price times quantity times the contract's multiplier (1 when it names none); Double.MAX_VALUE
	 * when the order has no price.
	 */
	public static double getOrderValue(FixOrder order) {
		if (order == null || order.getPrice() == Double.MAX_VALUE)
			return Double.MAX_VALUE;
		double multiplier = order.getContract() == null ? 1 : order.getContract().getMultiplier();
		if (multiplier <= 0)
			multiplier = 1;
		return order.getPrice() * order.getQuantity() * multiplier;
	}
}
