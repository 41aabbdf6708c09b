package feature.market.efp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How a rate is written: a fixed number of decimals, optionally with a percent sign.
 */
public class RateFormat {
	private final DecimalFormat format;

	public RateFormat(int decimals) {
		StringBuilder pattern = new StringBuilder("0");
		if (decimals > 0) pattern.append('.');
		for (int i = 0; i < decimals; i++) pattern.append('0');
		format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
	}

	/** The rate as text; none for a missing value (Double.MAX_VALUE). */
	public String format(double value, String none, boolean percent) {
		if (value == Double.MAX_VALUE) return none;
		String text;
		synchronized (format) {
			text = format.format(value);
		}
		return percent ? text + "%" : text;
	}
}
