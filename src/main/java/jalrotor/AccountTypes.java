package jalrotor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The segments the client's account holds (securities, commodities) and the format of account
 * values.
 */
public class AccountTypes {

	public static final int SECURITIES = 1;
	public static final int COMMODITIES = 2;

	private static int mask = SECURITIES | COMMODITIES;

	public static synchronized int getMask() {
		return mask;
	}

	public static synchronized void setMask(int newMask) {
		mask = newMask;
	}

	/**
	 * A number with thousands separators and no fraction ("100000" gives "100,000"); other text is
	 * shown as it is.
	 */
	public static String format(String value) {
		try {
			double d = Double.parseDouble(value);
			return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
